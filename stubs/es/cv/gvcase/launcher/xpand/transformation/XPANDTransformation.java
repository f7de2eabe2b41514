package es.cv.gvcase.launcher.xpand.transformation;

import es.cv.gvcase.trmanager.TransformedResource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.mwe.core.WorkflowRunner;

/**
 * Stand-in for the transformation manager's Xpand step: runs the subclass's MWE workflow.
 */
public abstract class XPANDTransformation {

	/** Returns the classpath name of the workflow. */
	protected abstract String getWorkflowName();

	/** Returns the id of the transformation. */
	protected abstract String getTransformationId();

	/** Tells whether the inputs can be transformed, adding why not to errorList. */
	public abstract boolean inputsValid(HashMap<String, TransformedResource> inputs, List<String> errorList);

	/** Tells whether the workflow reads the configuration. */
	protected boolean hasConfiguration() {
		return false;
	}

	/** Runs the workflow with each input, each output as a folder and the configuration as properties. */
	public boolean transform(final HashMap<String, TransformedResource> inputs,
			final HashMap<String, TransformedResource> outputs, List<String> messageList,
			final IProgressMonitor monitor, final TransformedResource configuration) {
		if (!inputsValid(inputs, messageList))
			return false;
		Map<String, String> properties = new HashMap<String, String>();
		inputs.forEach((key, input) -> properties.put(key, input.getPath()));
		outputs.forEach((key, output) -> properties.put(key, URI.createURI(output.getPath()).toFileString()));
		if (hasConfiguration())
			properties.put("configuration", configuration.getPath());
		boolean result = new WorkflowRunner().run(getWorkflowName(), null, properties, new HashMap<String, Object>());
		if (!result)
			messageList.add("Transformation " + getTransformationId() + " failed");
		return result;
	}
}
