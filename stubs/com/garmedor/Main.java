// Stand-in for the host compare application: starts embedded Equinox with the bundles that the build copies
// into target/, and the application in it.
package com.garmedor;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.eclipse.core.runtime.adaptor.EclipseStarter;

/**
 * Runs the application on the files named on the command line.
 */
public final class Main {

	private Main() {
	}

	public static void main(final String[] args) throws Exception {
		final Path jar = Path.of(Main.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		final Path target = jar.getParent();
		final List<String> bundles = new ArrayList<>();
		try (Stream<Path> files = Files.list(target.resolve("bundles"))) {
			for (final Path file : files.sorted().toList()) {
				final String name = file.getFileName().toString();
				if (!name.equals("org.eclipse.osgi.jar")) {
					bundles.add("reference:" + file.toUri() + startLevel(name));
				}
			}
		}
		bundles.add("reference:" + target.resolve("batik").toUri());
		bundles.add("reference:" + jar.toUri());
		final Map<String, String> props = new HashMap<>();
		props.put("osgi.bundles", String.join(",", bundles));
		props.put("osgi.install.area", target.toUri().toString());
		props.put("osgi.configuration.area", target.resolve("config").toUri().toString());
		props.put("osgi.instance.area", target.resolve("ws").toUri().toString());
		props.put("eclipse.application", Application.ID);
		EclipseStarter.setInitialProperties(props);
		final List<String> all = new ArrayList<>(List.of("-clean", "-consoleLog"));
		all.addAll(List.of(args));
		final Object result = EclipseStarter.run(all.toArray(new String[0]), null);
		System.exit(result instanceof Integer ? (Integer) result : 0);
	}

	private static String startLevel(final String name) {
		switch (name) {
		case "org.eclipse.equinox.common.jar":
		case "org.apache.felix.scr.jar":
			return "@2:start";
		case "org.eclipse.core.runtime.jar":
			return "@start";
		default:
			return "";
		}
	}
}
