package org.eclipse.core.resources;

import java.io.File;

/**
 * Stand-in for the Eclipse resources plug-in: the workspace root is the working folder.
 */
public final class ResourcesPlugin {

	/** The workspace. */
	public interface IWorkspace {

		/** Returns the workspace root. */
		IWorkspaceRoot getRoot();
	}

	/** The workspace root. */
	public interface IWorkspaceRoot {

		/** Returns where the workspace lies. */
		File getLocation();
	}

	/** Returns the workspace. */
	public static IWorkspace getWorkspace() {
		return () -> () -> new File("").getAbsoluteFile();
	}
}
