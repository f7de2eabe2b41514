package es.cv.gvcase.mdt.sketcher.reports.transformation;

import es.cv.gvcase.launcher.xpand.transformation.XPANDTransformation;
import es.cv.gvcase.trmanager.TransformedResource;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * Manages Sketcher Transformations using XPAND technology
 * 
 *
 */
public abstract class SketcherTransformation extends XPANDTransformation {

	/** The plugin workflow name */
	private String workflowName = "workflow/workflowSketcherReports.mwe";

	@Override
	protected String getWorkflowName() {
		return workflowName;
	}

	/*
	 * Redefined as the workflow's Configuration isn't empty
	 */
	@Override
	protected boolean hasConfiguration() {
		return true;
	}

	/*
	 * For now we accept any Input
	 */
	@Override
	public boolean inputsValid(HashMap<String, TransformedResource> inputs, List<String> errorList) {
		return true;
	}

	/**
	 * Runs the Xpand workflow, then applies the subclass XSL to report.xml in the output folder.
	 * The returned value is only the Xpand result; XSLT errors are printed, never returned.
	 */
	@Override
	public boolean transform
	(final HashMap<String, TransformedResource> inputs,
			final HashMap<String, TransformedResource> outputs,
			List<String> messageList,
			final IProgressMonitor monitor,
			final TransformedResource configuration) {

		// Once the Xpand transformation is finished, make the html document using
		// Transformer

		boolean result = super.transform(inputs, outputs, messageList, monitor, configuration);

		// We try to check if success transformation
		if(!result)
			return result;

		String path = "";

		// The output file route
		Iterator<TransformedResource> it = outputs.values().iterator();
		// outputs is a HashMap, whose order is unspecified, so with several outputs the chosen one
		// is not fixed.
		while(it.hasNext()) {
			TransformedResource tr = it.next();
			path = tr.getPath(); // only the first output is taken
			break;
		}

		// If the output file name is empty, we won't to do anything
		if(path.equals(""))
			return result;

		try {
			String xslfile = "";

			// Find the XSL style file path
			Bundle bundle = Platform.getBundle("es.cv.gvcase.mdt.sketcher.reports");

			// A bundle whose qualifier is still the literal "qualifier" runs from the workspace;
			// otherwise the path is <install>/plugins/es.cv.gvcase.mdt.sketcher.reports_<version>/
			// followed by getXSLFilePath().
			if(!bundle.getVersion().getQualifier().equals("qualifier")) {
				// Installed plugin: build the path from the install location
				xslfile = Platform.getInstallLocation().getURL().getPath();
				xslfile += "plugins/es.cv.gvcase.mdt.sketcher.reports";
				xslfile += "_"+bundle.getVersion();
				xslfile += "/";

				xslfile += getXSLFilePath();
			} else {
				// If the location has no reference:file: prefix, xslfile stays the bare bundle
				// location without the XSL path.
				xslfile = bundle.getLocation();
				// If running from eclipse as plugin
				if(xslfile.startsWith("reference:file:")) {
					xslfile = bundle.getLocation().replace("reference:file:", "");

					xslfile += getXSLFilePath();
				}
			}

			// Where the OUT xml file is located
			String xmlfile = path+"/report.xml";
			// Parse the location to get the file path
			URL url = new URL(xmlfile);
			xmlfile = url.getFile();

			if(url.getProtocol().equals("platform")) {
				// Needed for transforming resource to absolute location in workspace
				String base = ResourcesPlugin.getWorkspace().getRoot().getLocation()
						.toString();
				// E.g. platform:/resource/proj/out/report.xml gives /resource/proj/out/report.xml,
				// then <workspace>/proj/out/report.xml. Only the leading "/resource" is removed.
				xmlfile = base + xmlfile.replaceFirst("^/resource", "");
			}

			// apply the xslt transformation
			System.setProperty("javax.xml.transform.TransformerFactory",
			"org.apache.xalan.processor.TransformerFactoryImpl");

			Source xmlSource = new StreamSource(new File(xmlfile));
			// Dinamic XSLT file
			Source xsltSource = new StreamSource(new File(xslfile));
			Result r = new StreamResult(System.out);

			// create an instance of transformer factory
			TransformerFactory transFact = TransformerFactory.newInstance();
			long start = System.currentTimeMillis();
			// The monitor may be null; progress is counted out of 100 units.
			if(monitor != null) {
				monitor.beginTask("HTML transformation", 100);
				monitor
				.subTask("Initializing HTML transformation");
				monitor.worked(40);
			}
			// Instantiate the transformer
			Transformer trans = transFact.newTransformer(xsltSource);
			if(monitor != null) {
				monitor.subTask("Building HTML files");
				monitor.worked(20);
			}
			// apply the XSLT transformation
			trans.transform(xmlSource, r);

			long end = System.currentTimeMillis();
			messageList.add("HTML generated in " + (end - start)  + "ms!");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/** Returns the XSL file path **/
	protected abstract String getXSLFilePath();
}
