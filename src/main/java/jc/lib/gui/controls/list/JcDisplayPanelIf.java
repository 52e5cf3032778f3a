package jc.lib.gui.controls.list;

/**
 * Callback with a single method that receives the component of type T that was selected.
 */
public interface JcDisplayPanelIf<T> {
	public void componentSelected(T pComp);
}
