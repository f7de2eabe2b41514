/*
 * Renders the Xpand report output to HTML by pointing SketcherTransformation at a chunked DocBook
 * stylesheet.
 */
package es.cv.gvcase.mdt.sketcher.reports.transformation;

/**
 * Manages Sketcher Transformations using XPAND technology
 *
 */
public class SketcherTransformation_HTML extends SketcherTransformation {

	/* Transformation Id */
	private String transformationId = "es.cv.gvcase.mdt.sketcher.report.SketcherReport_HTML";

	protected String getTransformationId() {
		return transformationId;
	}

	@Override
	protected String getXSLFilePath() {
		// Resolved against the plugin folder built in transform().
		return "docbook-xsl/html/cit-chunk.xsl";
	}
}
