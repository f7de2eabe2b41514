import es.cv.gvcase.launcher.atl.transformation.ATLTransformationConfiguration;
import es.cv.gvcase.mdt.sketcher.reports.transformation.SketcherTransformation;
import es.cv.gvcase.trmanager.TransformedResource;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import metamodels.Metamodels;

import org.eclipse.emf.common.util.URI;

/**
 * Does the transformation manager's part: configures a report of a Sketcher diagram, then makes it.
 */
public class ReportExample {

	/**
	 * Makes the report of the diagram args[1] in the format args[0] (html, pdf or odf) in the folder
	 * args[2]; the messages go to standard error, beside any document on standard output.
	 */
	public static void main(String[] args) throws Exception {
		// Any argument count but three leaves the format empty, so the check below prints the
		// usage rather than reading a missing argument.
		String format = args.length == 3 ? args[0].toUpperCase() : "";
		if (!List.of("HTML", "PDF", "ODF").contains(format)) {
			System.out.println("usage: ReportExample html|pdf|odf <diagram> <folder>");
			return;
		}
		// The classes of the format, created by name as the manager does from the plug-in's extensions
		String reports = "es.cv.gvcase.mdt.sketcher.reports.";
		// For "pdf" this loads SketcherReport_Configuration_PDF, and below
		// SketcherTransformation_PDF.
		ATLTransformationConfiguration configuration = (ATLTransformationConfiguration) Class
				.forName(reports + "configuration.SketcherReport_Configuration_" + format)
				.getConstructor().newInstance();
		SketcherTransformation transformation = (SketcherTransformation) Class
				.forName(reports + "transformation.SketcherTransformation_" + format).getConstructor().newInstance();
		// The metamodels are registered before createLauncher, whose launch loads the diagram
		// against them.
		Metamodels.register();
		// The first output gets the configuration suffix, so this writes
		// <folder>/report.transformationconfiguration, the file handed to transform below.
		configuration.createLauncher(List.of(args[1]), List.of(args[2] + "/report"));
		HashMap<String, TransformedResource> inputs = new HashMap<String, TransformedResource>();
		inputs.put("model", resource(args[1]));
		HashMap<String, TransformedResource> outputs = new HashMap<String, TransformedResource>();
		// The keys "model" and "out" are the names under which the workflow receives the paths.
		outputs.put("out", resource(args[2]));
		List<String> messages = new ArrayList<String>();
		transformation.transform(inputs, outputs, messages, null,
				resource(args[2] + "/report.transformationconfiguration"));
		// Messages are printed only after transform returns, its failure message included.
		messages.forEach(System.err::println);
	}

	/** Returns the resource at the file URI of a path. */
	private static TransformedResource resource(String path) {
		return new TransformedResource(URI.createFileURI(new File(path).getAbsolutePath()).toString());
	}
}
