package org.eclipse.m2m.atl.engine;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the ATL virtual machine, which is not rebuilt: it reads the compiled transformation
 * and checks that each metamodel and model it names was given, but runs no ATL code, so the target
 * models stay as they were created.
 */
public final class AtlLauncher {

	/** Launches the transformation at asmUrl with the libraries; fails naming the first model not given. */
	public static void launch(URL asmUrl, Map<String, URL> libraries, Map<String, Object> models)
			throws Exception {
		NodeList names;
		try (InputStream in = asmUrl.openStream()) {
			names = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("model");
		}
		// Only checks the models, while ATL's own VM also runs the transformation.
		for (int i = 0; i < names.getLength(); i++)
			for (String attribute : new String[] { "metamodel", "name" }) {
				String name = ((Element) names.item(i)).getAttribute(attribute);
				if (models.get(name) == null)
					throw new IllegalArgumentException("Model " + name + " was not given to the ATL VM");
			}
	}
}
