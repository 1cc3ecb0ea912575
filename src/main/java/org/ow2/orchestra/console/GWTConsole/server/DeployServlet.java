package org.ow2.orchestra.console.GWTConsole.server;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.Part;

import org.ow2.orchestra.console.GWTConsole.client.ListProcess.MProcess;
import org.ow2.orchestra.console.GWTConsole.stubs.EngineStandIn;

/**
 * Deploy servlet: it hands the .bpel file of the multipart field "bpelFile" to the engine's deploy
 * and answers with the outcome as text, which the deploy form shows.
 */
public class DeployServlet extends HttpServlet {

	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		Part part = request.getPart("bpelFile");
		String message;
		try {
			if (part == null || part.getSize() == 0)
				throw new IOException("no file to deploy");
			MProcess process = EngineStandIn.get().deploy(part.getInputStream());
			message = "Process " + process.getProcessName() + " deployed with id " + process.getProcessId();
		} catch (IOException e) {
			response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
			message = "Deployment refused: " + e.getMessage();
		}
		// text/html, because the form reads the answer from the body of the page it receives
		response.setContentType("text/html;charset=UTF-8");
		response.getWriter().print(message);
	}
}
