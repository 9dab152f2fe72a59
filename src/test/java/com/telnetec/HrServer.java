package com.telnetec;

import android.net.Uri;

import com.telnetec.network.Requester;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

/**
 * Starts the stand-in HR server (stubs/hr-server/hr_server.py) once for the test JVM, at the
 * address the app's Requester uses (the developer settings' server URL, http://localhost:8080 by
 * default), and stops it when the JVM ends. Tests that talk to the server call {@link #start()}
 * first, {@link #reset()} to begin from the server's seed data (its accounts are listed in the
 * README), and {@link #stop()} after their class, so that other tests run as they would alone.
 *
 * Robolectric loads test classes once per sandbox, and a JVM may hold several sandboxes, so the
 * running server is kept in the JVM's system properties, which all of them share, and starting is
 * synchronized on them.
 */
public final class HrServer {

    private static final String PROCESS = "people.hrServer.process";
    private static final String OUTPUT = "people.hrServer.output";
    private static final String INPUT = "people.hrServer.input";

    private HrServer() {
    }

    /** Starts the server unless it runs already; returns its base URL. */
    public static String start() {
        String url = Requester.YP3_OAUTH_SERVER_URL;
        Properties shared = System.getProperties();
        synchronized (shared) {
            Process process = (Process) shared.get(PROCESS);
            if (process != null && process.isAlive()) {
                return url;
            }
            int port = Uri.parse(url).getPort();
            try {
                process = new ProcessBuilder("python3", script().getPath(), "--port", String.valueOf(port == -1 ? 80 : port),
                        "--control-stdin")
                        .redirectError(ProcessBuilder.Redirect.INHERIT)
                        .start();
                BufferedReader output = new BufferedReader(
                        new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
                // The server says so once it listens; a server that can't (the port is taken) ends.
                String line = output.readLine();
                if (line == null || !line.startsWith("listening on")) {
                    process.destroy();
                    throw new IllegalStateException("The stand-in HR server did not start at " + url
                            + " (is the port taken?); see its message above.");
                }
                shared.put(PROCESS, process);
                shared.put(OUTPUT, output);
                shared.put(INPUT, new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8));
                final Process started = process;
                Runtime.getRuntime().addShutdownHook(new Thread(started::destroy));
            } catch (IOException e) {
                throw new IllegalStateException("Could not start the stand-in HR server", e);
            }
            return url;
        }
    }

    /** Brings the server's store back to its seed: signs everyone out and undoes all changes. */
    public static void reset() {
        String line = command("reset");
        if (!"reset".equals(line)) {
            throw new IllegalStateException("The stand-in HR server did not reset: " + line);
        }
    }

    /** The push installations that the server keeps (id, employee_id, fcmToken), as a JSON array. */
    public static String installations() {
        return command("installations");
    }

    /** Sends the server a command on its standard input; returns the line it answers. */
    private static String command(String command) {
        start();
        Properties shared = System.getProperties();
        synchronized (shared) {
            try {
                Writer input = (Writer) shared.get(INPUT);
                input.write(command + "\n");
                input.flush();
                return ((BufferedReader) shared.get(OUTPUT)).readLine();
            } catch (IOException e) {
                throw new IllegalStateException("The stand-in HR server stopped", e);
            }
        }
    }

    /**
     * A rule for a test class whose every test talks to the server: each test begins from the seed.
     * (What is still on its way when a test ends is ended by TestPeopleApplication.)
     */
    public static TestRule eachTest() {
        return new ExternalResource() {
            @Override
            protected void before() {
                reset();
            }
        };
    }

    /**
     * Stops the server, so that the tests after it find no server at the app's address, as they
     * would on their own. A later {@link #start()} starts it anew.
     */
    public static void stop() {
        Properties shared = System.getProperties();
        synchronized (shared) {
            Process process = (Process) shared.remove(PROCESS);
            shared.remove(OUTPUT);
            Writer input = (Writer) shared.remove(INPUT);
            if (process == null) {
                return;
            }
            try {
                input.close(); // the end of its input stops the server
                if (!process.waitFor(5, TimeUnit.SECONDS)) {
                    process.destroyForcibly().waitFor();
                }
            } catch (IOException | InterruptedException e) {
                process.destroyForcibly();
            }
        }
    }

    /** The server's script, found from the working folder (the app module's) upwards. */
    private static File script() {
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null;
                dir = dir.getParentFile()) {
            File script = new File(dir, "stubs/hr-server/hr_server.py");
            if (script.isFile()) {
                return script;
            }
        }
        throw new IllegalStateException("stubs/hr-server/hr_server.py not found above " + System.getProperty("user.dir"));
    }
}
