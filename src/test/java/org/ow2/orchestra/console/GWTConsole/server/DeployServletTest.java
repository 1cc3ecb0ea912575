/*
 * Starts an embedded Jetty server on a free local port with only the deploy servlet, posts
 * documents to it as hand-built multipart requests, and checks the HTTP answers and what a new
 * OrchestraManagementServicesImpl then reports. The server is started once for the class and
 * stopped after all its tests. The refusal test compares the process count before and after its
 * requests, so it holds whatever processes earlier deployments added.
 */
package org.ow2.orchestra.console.GWTConsole.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.servlet.MultipartConfigElement;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import org.ow2.orchestra.console.GWTConsole.client.ListProcess.MProcess;
import org.ow2.orchestra.console.GWTConsole.client.ListProcessActivity.MProcessActivity;

/**
 * Job 6: a .bpel file sent to the deploy servlet as a real multipart request, then seen through the
 * RPC service
 */
public class DeployServletTest {

	private static Server server;
	private final OrchestraManagementServicesImpl service = new OrchestraManagementServicesImpl();

	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 lets the system pick a free port; deploy reads the real one back through
		// server.getURI().
		server = new Server(new InetSocketAddress("127.0.0.1", 0));
		ServletContextHandler context = new ServletContextHandler();
		// as web.xml's multipart-config does
		ServletHolder holder = context.addServlet(DeployServlet.class, "/gwtconsole/deploy");
		// Without a multipart config the container does not parse multipart parts, so the servlet
		// could not read the uploaded file.
		holder.getRegistration().setMultipartConfig(new MultipartConfigElement(System.getProperty("java.io.tmpdir")));
		server.setHandler(context);
		server.start();
	}

	@AfterClass
	public static void stopServer() throws Exception {
		server.stop();
	}

	/**
	 * Posts the document as the deploy form does
	 * @return the status and the answer, as "status answer"
	 */
	private static String deploy(String document) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(server.getURI() + "gwtconsole/deploy").openConnection();
		connection.setDoOutput(true);
		// The boundary XyZ must match the delimiter lines written below: the part opens with --XyZ
		// and the body ends with --XyZ--.
		connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=XyZ");
		try (OutputStream out = connection.getOutputStream()) {
			out.write(("--XyZ\r\nContent-Disposition: form-data; name=\"bpelFile\"; filename=\"shipping.bpel\"\r\n"
					+ "Content-Type: application/octet-stream\r\n\r\n" + document + "\r\n--XyZ--\r\n")
					.getBytes(StandardCharsets.UTF_8));
		}
		// getResponseCode sends the request; for error statuses getInputStream throws, so the body
		// is read from the error stream instead.
		int status = connection.getResponseCode();
		try (InputStream in = status == 200 ? connection.getInputStream() : connection.getErrorStream()) {
			return status + " " + new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void deployedProcessIsSeenThroughTheService() throws Exception {
		String answer = deploy("<process name=\"Shipping\" targetNamespace=\"http://example.org/shipping\""
				+ " xmlns=\"http://docs.oasis-open.org/wsbpel/2.0/process/executable\">"
				+ "<sequence name=\"main\"><receive name=\"start\"/><reply name=\"end\"/></sequence></process>");
		assertTrue(answer, answer.startsWith("200 Process Shipping deployed with id "));
		String processId = answer.substring(answer.lastIndexOf(' ') + 1);

		MProcess process = service.getProcess(processId);
		assertEquals("Shipping", process.getProcessName());
		assertEquals("http://example.org/shipping", process.getProcessNamespace());
		assertEquals("deployed", process.getProcessState());
		assertTrue(service.getProcesses().stream().anyMatch(p -> p.getProcessId().equals(processId)));
		List<MProcessActivity> activities = service.getProcessActivities(processId);
		// The process element holds sequence, receive and reply in that document order, and the
		// root itself is not counted, so index 1 is the receive named start.
		assertEquals(3, activities.size());
		assertEquals("start", activities.get(1).getProcessActivityName());
		assertEquals("receive", activities.get(1).getProcessActivityType());
	}

	@Test
	public void documentsThatAreNotBpelAreRefused() throws Exception {
		int processes = service.getProcesses().size();
		// A well-formed document whose root is not process is refused with the root's tag name;
		// text that is not XML gets the same prefix followed by the parser's own message.
		assertEquals("400 Deployment refused: Not a BPEL process: the document's root is definitions",
				deploy("<definitions xmlns=\"http://schemas.xmlsoap.org/wsdl/\"/>"));
		assertTrue(deploy("not XML").startsWith("400 Deployment refused: Not a BPEL process: "));
		assertEquals(processes, service.getProcesses().size());
	}
}
