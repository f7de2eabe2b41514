package org.eclipse.core.runtime;

/**
 * Stand-in for the Eclipse progress monitor: the members the plug-in calls.
 */
public interface IProgressMonitor {

	/** Starts a task of the given number of work units. */
	void beginTask(String name, int totalWork);

	/** Names the current part of the task. */
	void subTask(String name);

	/** Counts work units done. */
	void worked(int work);
}
