package org.eclipse.m2m.atl.engine.vm.nativelib;

/**
 * Stand-in for the ATL VM's model: the member the plug-in calls.
 */
public abstract class ASMModel {

	/** Whether the transformation writes this model */
	protected boolean isTarget;

	/** Sets whether the transformation writes this model. */
	public void setIsTarget(boolean isTarget) {
		this.isTarget = isTarget;
	}
}
