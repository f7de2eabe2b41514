/*
 * Supplies the DocBook FO stylesheet SketcherTransformation applies to report.xml; the result goes
 * to standard output, as for the other formats.
 */
package es.cv.gvcase.mdt.sketcher.reports.transformation;

/**
 * Manages Sketcher Transformations using XPAND technology
 *
 */
public class SketcherTransformation_PDF extends SketcherTransformation {

	/* Transformation Id */
	private String transformationId = "es.cv.gvcase.mdt.sketcher.report.SketcherReport_PDF";

	protected String getTransformationId() {
		return transformationId;
	}

	@Override
	protected String getXSLFilePath() {
		return "docbook-xsl/fo/moskit-docbook.xsl";
	}
}
