function checkbox_selectAll(pSource) {
	var boxes = document.querySelectorAll("input[type='checkbox']");
	for (var i = 0; i < boxes.length; i++) boxes[i].checked = pSource.checked;
}
