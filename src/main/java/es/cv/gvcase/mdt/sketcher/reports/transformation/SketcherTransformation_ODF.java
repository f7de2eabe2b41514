/*
 * Supplies the ODF stylesheet that SketcherTransformation applies to report.xml after the Xpand
 * step.
 */
package es.cv.gvcase.mdt.sketcher.reports.transformation;

public class SketcherTransformation_ODF extends SketcherTransformation {
	/* Transformation Id */
	private String transformationId = "es.cv.gvcase.mdt.sketcher.report.SketcherReport_ODF";

	protected String getTransformationId() {
		return transformationId;
	}

	@Override
	protected String getXSLFilePath() {
		// Relative to the plugin root.
		return "odf-xsl/docbook.xsl";
	}

}
