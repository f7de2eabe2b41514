package es.cv.gvcase.launcher.atl.transformation;

import es.cv.gvcase.launcher.atl.Configuration_Launcher;

import java.util.List;

/**
 * Stand-in for the transformation manager's ATL configuration step.
 */
public abstract class ATLTransformationConfiguration {

	/** Creates the launcher that writes the configuration of the input models into the outputs. */
	public abstract Configuration_Launcher createLauncher(List<String> input, List<String> output);
}
