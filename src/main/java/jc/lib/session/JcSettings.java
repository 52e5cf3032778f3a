/*
 * Stores and restores typed values, Swing component state, fonts, files, colors, rectangles and
 * frame geometry in the user Preferences node of a given class's package. Every public save or
 * load call builds its storage key through getKey, which appends the instance's settings tag to
 * the caller's tag. Component-based calls first derive a tag from the component through
 * getComponentTag. saveLoadContainer walks a container's fields and calls the matching save or
 * load overload by reflection, descending into nested containers that have no overload. Instances
 * can be written with Externalizable, which keeps only the class name and the tag and rebuilds the
 * Preferences node on read.
 */
package jc.lib.session;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.io.Externalizable;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.prefs.Preferences;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.text.JTextComponent;

import jc.lib.gui.JcComponentTreeExplorer;
import jc.lib.lang.exception.handling.JcEExceptionHandling;
import jc.lib.lang.exception.handling.JcUExceptionHandler;
import jc.lib.lang.exception.notimplemented.JcXNotImplementedCaseException;
import jc.lib.lang.reflect.JcFieldAccess;
import jc.lib.lang.reflect.JcUClass;
import jc.lib.logging.JcLogger;

public class JcSettings implements Externalizable {

	/**
	 * Kept alongside the Externalizable methods; only the class name and the tag go into the
	 * stream.
	 */
	private static final long			serialVersionUID	= 5153466002842805814L;
	/**
	 * Sentinel stored in place of a null string, because Preferences cannot hold null values; any
	 * stored value equal to it reads back as null.
	 */
	private final static String			NULL_STRING			= "[NULL]";

	/**
	 * Prints the four name forms of this class (toString, binary, canonical, simple) to compare
	 * them.
	 */
	public static void main(String[] args) {
		System.out.println(JcSettings.class);
		System.out.println(JcSettings.class.getName());
		System.out.println(JcSettings.class.getCanonicalName());
		System.out.println(JcSettings.class.getSimpleName());
	}

	private final Class<?>					mProjectClass;
	private final String					mClassName;
	/**
	 * Transient because Preferences nodes are not serializable; readExternal rebuilds it from the
	 * class name.
	 */
	private final transient Preferences	mPrefs;
	private final String					mSettingsTag;
	/**
	 * Created lazily on the first saveLoadContainer call and reused, so paths from earlier
	 * explorations stay with this instance.
	 */
	private JcComponentTreeExplorer		mComponentTreeExplorer;

	/**
	 * For class Foo and no tag, the settings tag is "Foo"; with tag "main" it is "_main", and the
	 * class name no longer appears in it.
	 */
	public JcSettings(final Class<?> pProjectClass, final String pTag) {
		this.mProjectClass = pProjectClass;
		this.mClassName = new StringBuilder().append(pProjectClass.getCanonicalName()).toString();
		this.mPrefs = Preferences.userNodeForPackage(pProjectClass);

		this.mSettingsTag = pTag == null ? pProjectClass.getSimpleName() : "_" + pTag;
	}

	public JcSettings(final Class<?> pProjectClass) {
		this(pProjectClass, null);
	}

	public JcSettings(final Object pObject) {
		this(pObject.getClass());
	}

	/**
	 * Public no-arg constructor required by Externalizable; leaves every field null, so
	 * readExternal must run before any save or load method touches mPrefs.
	 */
	public JcSettings() {
		this.mProjectClass = null;
		this.mSettingsTag = null;
		this.mPrefs = null;
		this.mClassName = null;
	}

	/**
	 * Chooses the tag in this order: explicit name, the component's own name, the name of a field
	 * holding it (searched up the parent chain), then the component class's package name. Example:
	 * an unnamed field txtPath in a Foo panel gives "txtPath_Foo", which getKey then turns into
	 * "txtPath_FooFoo".
	 */
	public String getComponentTag(final Component c, final String pComponentName) {
		if (pComponentName != null)
			return pComponentName + "_" + this.mSettingsTag;
		if (c.getName() != null)
			return c.getName() + "_" + this.mSettingsTag;
		final Field matchingField = JcUClass.getMatchingFieldRecursive(c.getParent(), c, p -> p.getParent());
		if (matchingField != null)
			return matchingField.getName() + "_" + this.mSettingsTag;
		return c.getClass().getPackage().getName() + "_" + this.mSettingsTag;
	}

	public String getComponentTag(final Component c) {
		return getComponentTag(c, c.getName());
	}

	/**
	 * The constructor adds "_" in front of the combined tag, so tag "Foo" with sub-tag "x" gives
	 * "_Foo->x".
	 */
	public JcSettings clone(final String pSubTag) {
		return new JcSettings(this.mProjectClass, this.mSettingsTag + "->" + pSubTag);
	}

	@Override
	public final void writeExternal(final ObjectOutput pOut) throws IOException {
		pOut.writeUTF(this.mClassName);
		pOut.writeUTF(this.mSettingsTag);
	}

	@Override
	public final void readExternal(final ObjectInput pIn) throws IOException, ClassNotFoundException {
		final String className = pIn.readUTF();
		final String tag = pIn.readUTF();
		System.out.println("Loading class name: " + className);
		// The class must be reachable through the system class loader, or ClassNotFoundException
		// leaves this instance unrestored.
		final Class<?> clazz = ClassLoader.getSystemClassLoader().loadClass(className);
		System.out.println("Class: " + clazz);
		final Preferences prefs = Preferences.userNodeForPackage(clazz);
		// final fields can only be restored via reflection
		try {
			// Each field is set in its own try block, so one failure is printed and the remaining
			// fields are still restored.
			final Field f = this.getClass().getDeclaredField("mProjectClass");
			f.setAccessible(true);
			f.set(this, clazz);
		} catch (final Exception e) {
			e.printStackTrace();
		}
		try {
			final Field f = this.getClass().getDeclaredField("mPrefs");
			f.setAccessible(true);
			f.set(this, prefs);
		} catch (final Exception e) {
			e.printStackTrace();
		}

		try {
			final Field f = this.getClass().getDeclaredField("mClassName");
			f.setAccessible(true);
			f.set(this, className);
		} catch (final Exception e) {
			e.printStackTrace();
		}
		try {
			final Field f = this.getClass().getDeclaredField("mSettingsTag");
			f.setAccessible(true);
			f.set(this, tag);
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	public void remove(final String pTag) {
		this.mPrefs.remove(getKey(pTag));
	}

	public boolean exists(final String pTag) {
		final String key = getKey(pTag);
		// Uses a null default so that only a key that is really stored counts as present.
		final boolean exists = this.mPrefs.get(key, null) != null;
		return exists;
	}

	/**
	 * Keys longer than 80 characters keep only their last 80, so the settings tag at the end
	 * survives. Two long tags with the same trailing 80 characters share one key.
	 */
	public String getKey(final String pTag) {
		final String key = pTag + this.mSettingsTag;
		// preference keys are limited in length, keep the trailing part
		final int MAX_SIZE = 80;
		if (key.length() <= MAX_SIZE)
			return key;
		return key.substring(key.length() - MAX_SIZE);
	}

	public void saveString(final String pTag, final String pValue) {
		// Null is stored as the sentinel, so loadString returns null, not pDefault, for a value
		// saved as null.
		final String value = pValue == null ? NULL_STRING : pValue;
		this.mPrefs.put(getKey(pTag), value);
	}

	public String loadString(final String pTag, final String pDefault) {
		final String value = this.mPrefs.get(getKey(pTag), pDefault);
		return NULL_STRING.equals(value) ? null : value;
	}

	public void saveBoolean(final String pTag, final boolean pValue) {
		this.mPrefs.putBoolean(getKey(pTag), pValue);
	}

	public boolean loadBoolean(final String pTag, final boolean pDefault) {
		return this.mPrefs.getBoolean(getKey(pTag), pDefault);
	}

	public void saveInt(final String pTag, final int pValue) {
		this.mPrefs.putInt(getKey(pTag), pValue);
	}

	public int loadInt(final String pTag, final int pDefault) {
		return this.mPrefs.getInt(getKey(pTag), pDefault);
	}

	public void saveLong(final String pTag, final long pValue) {
		this.mPrefs.putLong(getKey(pTag), pValue);
	}

	public long loadLong(final String pTag, final long pDefault) {
		return this.mPrefs.getLong(getKey(pTag), pDefault);
	}

	public void saveFloat(final String pTag, final float pValue) {
		this.mPrefs.putFloat(getKey(pTag), pValue);
	}

	public float loadFloat(final String pTag, final float pDefault) {
		return this.mPrefs.getFloat(getKey(pTag), pDefault);
	}

	public void saveDouble(final String pTag, final double pValue) {
		this.mPrefs.putDouble(getKey(pTag), pValue);
	}

	public double loadDouble(final String pTag, final double pDefault) {
		return this.mPrefs.getDouble(getKey(pTag), pDefault);
	}

	public void save(final IJcSaveable pControl) {
		pControl.save(this);
	}

	/**
	 * Prefers the name of the field in pParent that holds pControl as the key name. If no field
	 * matches, it falls back to the control's own save(JcSettings). Errors are printed, not
	 * thrown.
	 */
	public void save(final Object pParent, final IJcSaveable pControl) {
		try {
			final Field field = JcUClass.getMatchingField(pParent, pControl);
			if (field != null)
				pControl.save(this, field.getName());
			else
				save(pControl);
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	public void load(final IJcLoadable pControl, final Object pDefault) {
		pControl.load(this, pDefault);
	}

	/**
	 * Mirrors the two-argument save: the field name in pParent if one is found, else the control's
	 * own load.
	 */
	public void load(final Object pParent, final IJcLoadable pControl, final Object pDefault) {
		try {
			final Field field = JcUClass.getMatchingField(pParent, pControl);
			if (field != null)
				pControl.load(this, field.getName(), pDefault);
			else
				load(pControl, pDefault);
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	public void saveFont(final String pString, final Font pFont) {
		// A null font writes nothing, so the previously stored font stays in place.
		if (pFont == null)
			return;
		saveString(pString + "-name", pFont.getName());
		saveInt(pString + "-style", pFont.getStyle());
		saveInt(pString + "-size", pFont.getSize());
	}

	public Font loadFont(final String pString, final Font pDefaultFont) {
		// Presence of the name key decides whether a font is stored. Missing style or size fall
		// back to 0 (plain) and 11.
		final String name = loadString(pString + "-name", null);
		if (name == null)
			return pDefaultFont;
		final int style = loadInt(pString + "-style", 0);
		final int size = loadInt(pString + "-size", 11);
		return new Font(name, style, size);
	}

	public void saveFile(final String pString, final File pFile) {
		// A null file is stored as the sentinel, so loadFile then returns null.
		final String filename = pFile == null ? null : pFile.getAbsolutePath();
		saveString(pString, filename);
	}

	/**
	 * Returns null when nothing was stored, when null was saved, or when pMustExist is set and the
	 * path no longer exists.
	 */
	public File loadFile(final String pString, final boolean pMustExist) {
		final String fileName = loadString(pString, null);
		if (fileName == null)
			return null;
		final File ret = new File(fileName);
		if (pMustExist && !ret.exists()) {
			System.out.println("File to load: " + fileName + " does not exist!");
			return null;
		}
		return ret;
	}

	public void save(final JTextComponent pComponent) {
		saveString(getComponentTag(pComponent), pComponent.getText());
	}

	/**
	 * This (component, String) shape is the signature saveLoadContainer looks up for SAVE, with
	 * the component path as the name.
	 */
	public void save(final JTextComponent pComponent, final String pComponentName) {
		System.out.println("JcSettings.save(" + pComponent + ", " + pComponentName + ")");
		saveString(getComponentTag(pComponent, pComponentName), pComponent.getText());
	}

	public void load(final JTextComponent pComponent, final String pDefault) {
		pComponent.setText(loadString(getComponentTag(pComponent), pDefault));
	}

	/**
	 * This (component, String, String) shape is the one looked up for LOAD. That path passes a
	 * null default, so an absent key sets the text to null.
	 */
	public void load(final JTextComponent pComponent, final String pComponentName, final String pDefault) {
		pComponent.setText(loadString(getComponentTag(pComponent, pComponentName), pDefault));
	}

	public void save(final JLabel pComponent) {
		saveString(getComponentTag(pComponent), pComponent.getText());
	}

	public void load(final JLabel pComponent, final String pDefault) {
		pComponent.setText(loadString(getComponentTag(pComponent), pDefault));
	}

	public void save(final JCheckBox pComponent) {
		saveBoolean(getComponentTag(pComponent), pComponent.isSelected());
	}

	public void load(final JCheckBox pComponent, final boolean pDefault) {
		pComponent.setSelected(loadBoolean(getComponentTag(pComponent), pDefault));
	}

	public void save(final JComboBox<?> pComponent) {
		saveInt(getComponentTag(pComponent), pComponent.getSelectedIndex());
	}

	/**
	 * A stored -1 (nothing selected) clears the selection. An index beyond the current item count
	 * makes JComboBox throw IllegalArgumentException.
	 */
	public void load(final JComboBox<?> pComponent, final int pDefaultIndex) {
		pComponent.setSelectedIndex(loadInt(getComponentTag(pComponent), pDefaultIndex));
	}

	public void save(final JSlider pSlider) {
		saveInt(getComponentTag(pSlider), pSlider.getValue());
	}

	public void load(final JSlider pSlider, final int pDefault) {
		pSlider.setValue(loadInt(this.getComponentTag(pSlider), pDefault));
	}

	/**
	 * Keys come from the frame's name plus a suffix, so frames sharing a name overwrite each
	 * other's geometry.
	 */
	public void saveFrame(final Frame c) {
		saveInt(c.getName() + "-X", c.getX());
		saveInt(c.getName() + "-Y", c.getY());
		saveInt(c.getName() + "-W", c.getWidth());
		saveInt(c.getName() + "-H", c.getHeight());
		saveInt(c.getName() + "-ES", c.getExtendedState());
	}

	public void loadFrame(final Frame c) {
		final int x = loadInt(c.getName() + "-X", 0);
		final int y = loadInt(c.getName() + "-Y", 0);
		final int w = loadInt(c.getName() + "-W", 400);
		final int h = loadInt(c.getName() + "-H", 300);
		final int es = loadInt(c.getName() + "-ES", c.getExtendedState());
		// Bounds are applied before the extended state, so a stored maximized state is set on top
		// of the restored normal bounds.
		c.setBounds(x, y, w, h);
		c.setExtendedState(es);
	}

	public void saveColor(final String pTag, final Color pColor) {
		final String key = getKey(pTag);
		// A null color removes the key, so a later loadColor returns its default.
		if (pColor == null)
			this.mPrefs.remove(key);
		else
			this.mPrefs.putInt(key, pColor.getRGB());
	}

	public Color loadColor(final String pTag, final Color pDefaultColor) {
		// The existence check runs first so an absent key returns the default unchanged.
		if (!exists(pTag))
			return pDefaultColor;
		final String key = getKey(pTag);
		final int code = this.mPrefs.getInt(key, pDefaultColor.getRGB());
		// The one-argument Color constructor treats the code as opaque RGB, so the loaded color
		// has full alpha.
		return new Color(code);
	}

	public void saveRectangle(final String pAlias, final Rectangle pRect) {
		saveInt(pAlias + "-x", pRect.x);
		saveInt(pAlias + "-y", pRect.y);
		saveInt(pAlias + "-w", pRect.width);
		saveInt(pAlias + "-h", pRect.height);
	}

	public Rectangle loadRectangle(final String pAlias, final int pDefX, final int pDefY, final int pDefW, final int pDefH) {
		final int x = loadInt(pAlias + "-x", pDefX);
		final int y = loadInt(pAlias + "-y", pDefY);
		final int w = loadInt(pAlias + "-w", pDefW);
		final int h = loadInt(pAlias + "-h", pDefH);
		return new Rectangle(x, y, w, h);
	}

	public Rectangle loadRectangle(final String pAlias, final Rectangle pDefault) {
		return loadRectangle(pAlias, pDefault.x, pDefault.y, pDefault.width, pDefault.height);
	}

	/**
	 * Explores the container first, so the explorer can give every component a path, then handles
	 * each non-null Component field of the container's class. Reflection failures propagate to the
	 * caller.
	 */
	public void saveLoadContainer(final JcESettingsAction pAction, final Container pContainer) throws IllegalArgumentException, IllegalAccessException, SecurityException, InvocationTargetException {
		if (pAction == null)
			throw new IllegalArgumentException("pAction must not be null!");
		if (this.mComponentTreeExplorer == null)
			this.mComponentTreeExplorer = new JcComponentTreeExplorer();
		this.mComponentTreeExplorer.explore(pContainer);
		final HashSet<Field> fields = JcUClass.getFields(pContainer.getClass());
		for (final Field field : fields)
			try (final JcFieldAccess fa = new JcFieldAccess(field);) {
				Object value;
				if ((value = field.get(pContainer)) == null)
					continue;
				if (!(value instanceof Component))
					continue;
				saveLoadComponent(pAction, (Component) value);

			}
	}

	private void saveLoadComponent(final JcESettingsAction pAction, final Component pComponent) throws IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		// The lowercased tree path becomes the component name. getComponentTag and getKey then
		// append the settings tag, and getKey keeps only the last 80 characters.
		final String fullComponentPathName = this.mComponentTreeExplorer.getPath(pComponent).toLowerCase();
		// The enum constant name lowercased gives the method to look for: "load" or "save".
		final String methodName = pAction.name() != null ? pAction.name().toLowerCase() : null;
		final Method callMethod = getCallMethod(pAction, methodName, pComponent.getClass());

		boolean handled = false;
		if (callMethod != null)
			switch (pAction) {
			case LOAD:
				JcLogger.logFinest("JcSettings.saveLoadContainer( LOAD " + this + ", " + pComponent.getClass().getSimpleName() + ", PATH=" + fullComponentPathName + ")");
				callMethod.invoke(this, pComponent, fullComponentPathName, null);
				handled = true;
				break;
			case SAVE:
				JcLogger.logFinest("JcSettings.saveLoadContainer( SAVE " + this + ", " + pComponent.getClass().getSimpleName() + ", PATH=" + fullComponentPathName + ")");
				callMethod.invoke(this, pComponent, fullComponentPathName);
				handled = true;
				break;
			default:
				throw new JcXNotImplementedCaseException(pAction);
			}
		else
			JcLogger.logFinest("JcSettings.saveLoadContainer() ERROR: No " + methodName + " action method found matching " + this.getClass().getSimpleName() + "." + methodName + "(" + pComponent.getClass().getSimpleName() + ", " + String.class.getSimpleName() + ", " + String.class.getSimpleName() + ")");
		// descend into containers that have no dedicated save/load method
		if (!handled && pComponent instanceof Container)
			this.saveLoadContainer(pAction, (Container) pComponent);
	}

	/**
	 * LOAD looks for load(type, String, String) and SAVE for save(type, String) on this class. The
	 * invoke calls in saveLoadComponent pass arguments in those shapes.
	 */
	private Method getCallMethod(final JcESettingsAction pAction, final String pMethodName, final Class<?> pType) {
		if (pMethodName == null)
			return null;
		switch (pAction) {
		case LOAD:
			return JcUClass.getMethod(getClass(), pMethodName, pType, String.class, String.class);
		case SAVE:
			return JcUClass.getMethod(getClass(), pMethodName, pType, String.class);
		default:
			throw new JcXNotImplementedCaseException(pAction);
		}
	}

	/**
	 * Same walk as the throwing overload, but any exception is passed to the given handling
	 * policy.
	 */
	public void saveLoadContainer(final JcESettingsAction pAction, final Container pContainer, final JcEExceptionHandling pExceptionHandling) {
		try {
			saveLoadContainer(pAction, pContainer);
		} catch (final Exception e) {
			JcUExceptionHandler.handleException(e, pExceptionHandling);
		}
	}

	@Override
	public String toString() {
		// Joins class name and tag with "_". An instance made with the no-arg constructor and not
		// yet read prints "null_null".
		return "JcSettings[" + this.mClassName + "_" + this.mSettingsTag + "]";
	}

	/**
	 * The constant names, lowercased, are the method names that saveLoadContainer finds by
	 * reflection.
	 */
	public enum JcESettingsAction {
		LOAD, SAVE
	}
}
