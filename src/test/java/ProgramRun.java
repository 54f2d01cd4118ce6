import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

/**
 * Writes the files a test reads, and runs a program of the project in a child JVM, in a copy of
 * example/ as its working directory.
 */
public class ProgramRun {

	static void copyExample(File to) throws IOException {
		Path from = new File("example").toPath();
		try (Stream<Path> paths = Files.walk(from)) {
			for (Path p : (Iterable<Path>) paths::iterator)
				Files.copy(p, to.toPath().resolve(from.relativize(p).toString()),
						StandardCopyOption.REPLACE_EXISTING);
		}
	}

	/**
	 * Writes input, if any, to the program's standard input and closes it; returns the exit code.
	 * What the program prints goes to program.log in its working directory.
	 */
	static int run(File dir, String input, String... args) throws Exception {
		String[] command = new String[args.length + 3];
		command[0] = System.getProperty("java.home") + "/bin/java";
		command[1] = "-cp";
		command[2] = new File(Espace.class.getProtectionDomain().getCodeSource().getLocation().toURI())
				.getPath();
		System.arraycopy(args, 0, command, 3, args.length);
		ProcessBuilder builder = new ProcessBuilder(command).directory(dir).redirectErrorStream(true);
		builder.redirectOutput(new File(dir, "program.log"));
		Process p = builder.start();
		OutputStream in = p.getOutputStream();
		if (input != null)
			in.write(input.getBytes());
		in.close();
		return p.waitFor();
	}

	static String write(File f, String text) throws IOException {
		Files.write(f.toPath(), text.getBytes());
		return f.getPath();
	}

	static String read(File f) throws IOException {
		return new String(Files.readAllBytes(f.toPath()));
	}
}
