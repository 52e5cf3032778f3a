package jc.lib.java.environment;

/**
 * Holds the environment facts about the running application; {@link JcEnvironment#Application} is its instance.
 */
public class JcEnvironmentApplication {
	// no members: none are used yet
}
