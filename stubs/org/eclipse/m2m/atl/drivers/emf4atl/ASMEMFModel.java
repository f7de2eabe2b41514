package org.eclipse.m2m.atl.drivers.emf4atl;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.m2m.atl.engine.vm.nativelib.ASMModel;

/**
 * Stand-in for ATL's EMF model: wraps the EMF resource that holds the model.
 */
public class ASMEMFModel extends ASMModel {

	/** The resource holding the model */
	private final Resource extent;

	/** Whether the VM checks that a model is not read and written at once */
	private boolean checkSameModel = true;

	/** Wraps the resource. */
	public ASMEMFModel(Resource extent) {
		this.extent = extent;
	}

	/** Returns the resource holding the model. */
	public Resource getExtent() {
		return extent;
	}

	/** Sets whether the VM checks that a model is not read and written at once. */
	public void setCheckSameModel(boolean checkSameModel) {
		this.checkSameModel = checkSameModel;
	}
}
