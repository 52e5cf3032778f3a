package jc.lib.lang;

import java.sql.SQLException;
import java.util.Collection;

public interface JcInstanceManagerIf {

	/**
	 * De- and serialization only works if the block returns true.
	 */
	public <T, U> boolean matches (final Class<T> pClass, U pType);

	/**
	 * This should be the only way to creation instances. If the instance should be stored/loaded otherwise register it for serialization. This way, one can be sure, that the instance cannot be loaded by others.
	 * if this returns null, it is certain that saveInstance, getInstances and deleteInstance will return false / null as well.
	 */
	public <T, U> T createNewInstance (Class<T> pClass, U pType) throws IllegalArgumentException, IllegalAccessException, ClassNotFoundException, SQLException;



	/**
	 * saves the instance. This method may ignore "pInstance" and just serialize all instances associated to pClass.
	 */
	public <T, U> boolean saveInstance (Class<T> pClass, U pType, T pInstance) throws IllegalArgumentException, IllegalAccessException, ClassNotFoundException, SQLException;



	/**
	 * @param pClass The class to return instances of
	 * @param pType Data to return instances of (DirectoryRoot, FileName, Edges, ...)
	 *
	 * @return The list of loaded/instances for that project.
	 */
	public <T, U> Collection<T> getInstances (Class<T> pClass, U pType) throws IllegalArgumentException, IllegalAccessException, ClassNotFoundException, SQLException;



	public <T, U> boolean deleteInstance (Class<T> pClass, U pType, T pInstance) throws IllegalArgumentException, IllegalAccessException, SQLException;

}
