/*
 * Creates the PDF report's launcher, passing this id so SketcherReport_Launcher's
 * getTransformationId returns it; the models and compiled ASM file are the same as for HTML and
 * ODF.
 */
package es.cv.gvcase.mdt.sketcher.reports.configuration;

import es.cv.gvcase.launcher.atl.Configuration_Launcher;
import es.cv.gvcase.launcher.atl.transformation.ATLTransformationConfiguration;
import es.cv.gvcase.mdt.sketcher.reports.SketcherReport_Launcher;

import java.util.List;

/**
 * Manages Sketcher Report Transformation configuration
 *
 */
public class SketcherReport_Configuration_PDF extends
		ATLTransformationConfiguration {

	/* Transformation Id */
	private String transID = "es.cv.gvcase.mdt.sketcher.report.SketcherReport_PDF";

	@Override
	public Configuration_Launcher createLauncher(List<String> input,
			List<String> output) {
		// Each call builds a fresh launcher with its own model fields.
		return new SketcherReport_Launcher(transID, input, output);
	}

}
