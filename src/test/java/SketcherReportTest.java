import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import es.cv.gvcase.mdt.sketcher.reports.configuration.SketcherReport_Configuration_HTML;
import es.cv.gvcase.mdt.sketcher.reports.configuration.SketcherReport_Configuration_ODF;
import es.cv.gvcase.mdt.sketcher.reports.configuration.SketcherReport_Configuration_PDF;
import es.cv.gvcase.mdt.sketcher.reports.transformation.SketcherTransformation_HTML;
import es.cv.gvcase.trmanager.TransformedResource;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import metamodels.Metamodels;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Configuring a report, and the HTML, PDF and ODF reports as the example starts them.
 */
public class SketcherReportTest {

	/**
	 * A relative path, so the tests must run from the project folder.
	 */
	private static final String SAMPLE = "example/sample.sketcher_diagram";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The first output gets the configuration suffix, one already ending so is used as given, and a
	 * diagram that can't be loaded fails the launch on the model it lacks, writing nothing.
	 */
	@Test
	public void configuresReport() throws Exception {
		Metamodels.register();
		// "report" lacks the suffix, so the file is written as report.transformationconfiguration.
		new SketcherReport_Configuration_PDF().createLauncher(List.of(SAMPLE), List.of(path("report")));
		assertTrue(read("report.transformationconfiguration").contains("xmi:XMI"));
		// An output already ending in the suffix is taken over the first, so "other" gets no file
		// and the count below stays 2.
		new SketcherReport_Configuration_HTML().createLauncher(List.of(SAMPLE),
				List.of(path("other"), path("given.transformationconfiguration")));
		assertTrue(read("given.transformationconfiguration").contains("xmi:XMI"));
		Exception e = assertThrows(IllegalStateException.class, () -> new SketcherReport_Configuration_ODF()
				.createLauncher(List.of("missing.sketcher_diagram"), List.of(path("missing"))));
		// The cause names the model IN, which the launch lacked because the diagram could not be
		// loaded.
		assertTrue(e.getCause().getMessage().contains("Model IN "));
		// Only the two configuration files exist, so the failed launch wrote nothing.
		assertEquals(2, folder.getRoot().list().length);
	}

	/** HTML: report.xml, escaped, and the pages in the folder. */
	@Test
	public void makesHtmlReport() throws Exception {
		assertTrue(start("html").contains("HTML generated in"));
		String xml = read("report.xml");
		// The sample's "&" and "<" come out as entities, which shows the XML is escaped.
		assertTrue(xml, xml.contains("<title>Orders &amp; invoices</title>")
				&& xml.contains("<para>Keeps each order for &lt; 30 days</para>") && xml.contains("places: Customer to"));
		assertTrue(read("index.html").contains("Ships what was ordered"));
	}

	/** PDF: the XSL-FO on standard output. */
	@Test
	public void makesPdfReport() throws Exception {
		String fo = start("pdf");
		assertTrue(fo, fo.contains("<fo:root") && fo.contains("ships: Orders &amp; invoices to Warehouse"));
	}

	/** ODF: the flat text document on standard output; an unknown format only prints the usage. */
	@Test
	public void makesOdfReport() throws Exception {
		String odf = start("odf");
		assertTrue(odf, odf.contains("office:mimetype=\"application/vnd.oasis.opendocument.text\"")
				&& odf.contains("<text:p>ships: Orders &amp; invoices to Warehouse</text:p>"));
		// "doc" is no known format, so only the usage is printed.
		assertTrue(start("doc").startsWith("usage:"));
	}

	/** A failing workflow returns false, naming the transformation, and runs no stylesheet. */
	@Test
	public void failingWorkflowReturnsFalse() {
		HashMap<String, TransformedResource> inputs = new HashMap<String, TransformedResource>();
		inputs.put("model", new TransformedResource("file:" + path("missing.sketcher_diagram")));
		HashMap<String, TransformedResource> outputs = new HashMap<String, TransformedResource>();
		outputs.put("out", new TransformedResource("file:" + folder.getRoot()));
		List<String> messages = new ArrayList<String>();
		// The output folder is also passed as the configuration resource.
		assertFalse(new SketcherTransformation_HTML().transform(inputs, outputs, messages, null, outputs.get("out")));
		assertEquals(List.of("Transformation es.cv.gvcase.mdt.sketcher.report.SketcherReport_HTML failed"), messages);
		// An empty folder shows that no stylesheet ran after the failure.
		assertEquals(0, folder.getRoot().list().length);
	}

	/** Runs the example in the format on the sample; returns what it printed. */
	private String start(String format) throws Exception {
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream out = System.out, err = System.err;
		System.setOut(new PrintStream(printed, true));
		// Errors go to the same buffer, so messages and document come back together in the order
		// printed.
		System.setErr(System.out);
		try {
			ReportExample.main(new String[] { format, SAMPLE, folder.getRoot().getPath() });
		} finally {
			// Restored even when main throws, so later tests don't print into this buffer.
			System.setOut(out);
			System.setErr(err);
		}
		return printed.toString();
	}

	/** Returns the path of a file in the folder. */
	private String path(String name) {
		return folder.getRoot() + "/" + name;
	}

	/** Reads a file in the folder. */
	private String read(String name) throws Exception {
		return Files.readString(folder.getRoot().toPath().resolve(name));
	}
}
