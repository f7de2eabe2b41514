package org.eclipse.core.runtime;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.Map;
import java.util.jar.Manifest;

import org.eclipse.osgi.launch.EquinoxFactory;
import org.eclipse.osgi.service.datalocation.Location;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;

/**
 * Stand-in for the Eclipse platform: an embedded Equinox framework in which the classpath folders
 * holding a bundle manifest are installed by reference, as plug-ins run from a workspace.
 */
public final class Platform {

	/** The framework, started on first use */
	private static Framework framework;

	/** Returns the bundle of the classpath folder whose manifest names symbolicName, or null. */
	public static Bundle getBundle(String symbolicName) {
		try {
			Enumeration<URL> manifests = Platform.class.getClassLoader().getResources("META-INF/MANIFEST.MF");
			while (manifests.hasMoreElements()) {
				URL manifest = manifests.nextElement();
				if (manifest.getProtocol().equals("file"))
					try (InputStream in = manifest.openStream()) {
						String name = new Manifest(in).getMainAttributes().getValue(Constants.BUNDLE_SYMBOLICNAME);
						// Installing a location again gives the bundle installed there
						if (name != null && name.split(";")[0].trim().equals(symbolicName))
							return context().installBundle("reference:" + new URL(manifest, ".."));
					}
			}
			return null;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Returns the install area of the framework. */
	public static Location getInstallLocation() {
		BundleContext context = context();
		try {
			return context.getService(context.getServiceReferences(Location.class, "(type=osgi.install.area)")
					.iterator().next());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Starts the framework once, with its storage in a temporary folder. */
	private static synchronized BundleContext context() {
		// Equinox makes its class loader the thread's, under which EMF keeps another package registry
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		try {
			if (framework == null) {
				framework = new EquinoxFactory().newFramework(Map.of(Constants.FRAMEWORK_STORAGE,
						Files.createTempDirectory("equinox").toString(), "osgi.framework.activeThreadType", "daemon"));
				framework.start();
			}
			return framework.getBundleContext();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		} finally {
			Thread.currentThread().setContextClassLoader(loader);
		}
	}
}
