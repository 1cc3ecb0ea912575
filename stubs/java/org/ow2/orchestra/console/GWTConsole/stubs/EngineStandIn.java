/*
 * STAND-IN for the BPEL process engine, which can't be had here: a plain replacement that lets the
 * console's server side run. It keeps processes, their activities, instances and the records of
 * their activities in memory, loads them at its first use from a state file (stubs/engine-state.txt,
 * or the path of the system property "engine.state"), and deploys a BPEL document by reading its
 * process name, target namespace and activities. Only the members the console's servlets call.
 */
package org.ow2.orchestra.console.GWTConsole.stubs;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import org.ow2.orchestra.console.GWTConsole.client.ListInstance.MInstance;
import org.ow2.orchestra.console.GWTConsole.client.ListInstanceActivity.MInstanceActivity;
import org.ow2.orchestra.console.GWTConsole.client.ListProcess.MProcess;
import org.ow2.orchestra.console.GWTConsole.client.ListProcessActivity.MProcessActivity;

public class EngineStandIn {

	private static final Set<String> BPEL_NAMESPACES = Set.of(
			"http://docs.oasis-open.org/wsbpel/2.0/process/executable",
			"http://schemas.xmlsoap.org/ws/2003/03/business-process/");

	private static final Set<String> ACTIVITY_TYPES = Set.of("receive", "reply", "invoke", "assign", "throw",
			"rethrow", "exit", "terminate", "wait", "empty", "sequence", "if", "switch", "while", "repeatUntil",
			"forEach", "pick", "flow", "scope", "compensate", "compensateScope", "validate", "extensionActivity");

	private static EngineStandIn engine = null;

	private final List<MProcess> processes = new ArrayList<>();
	private final Map<String, List<MProcessActivity>> processActivities = new HashMap<>();
	private final List<MInstance> instances = new ArrayList<>();
	private final Map<String, List<MInstanceActivity>> instanceActivities = new HashMap<>();
	private boolean loaded = false;

	/**
	 * @return the engine, created at the first call
	 */
	public static synchronized EngineStandIn get() {
		if (engine == null)
			engine = new EngineStandIn();
		return engine;
	}

	/**
	 * Reads the state file once; while it can't be read, every call fails with the reason.
	 * Lines: process|id|name|namespace|deployment date|undeployment date|state,
	 * activity|process id|name|type, instance|id|process id|state|start date|last update date,
	 * instanceActivity|id|instance id|name|type|state|start date|end date; dates as
	 * yyyy-MM-dd HH:mm:ss, empty for none.
	 */
	private void load() throws IOException {
		if (loaded)
			return;
		Path file = Paths.get(System.getProperty("engine.state", "stubs/engine-state.txt"));
		if (!Files.isReadable(file))
			throw new IOException("Engine state file not found: " + file.toAbsolutePath());
		processes.clear();
		processActivities.clear();
		instances.clear();
		instanceActivities.clear();
		for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
			if (line.isBlank() || line.startsWith("#"))
				continue;
			String[] f = line.split("\\|", -1);
			switch (f[0]) {
			case "process" -> processes.add(new MProcess(f[1], f[2], f[3], date(f[4]), date(f[5]), f[6]));
			case "activity" -> processActivities.computeIfAbsent(f[1], k -> new ArrayList<>())
					.add(new MProcessActivity(f[2], f[3]));
			case "instance" -> instances.add(new MInstance(f[1], f[2], process(f[2]).getProcessName(), f[3],
					date(f[4]), date(f[5])));
			case "instanceActivity" -> instanceActivities.computeIfAbsent(f[2], k -> new ArrayList<>())
					.add(new MInstanceActivity(f[1], f[3], f[4], f[5], date(f[6]), date(f[7])));
			default -> throw new IOException("Unknown record in " + file + ": " + line);
			}
		}
		loaded = true;
	}

	private static Date date(String text) throws IOException {
		try {
			return text.isEmpty() ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text);
		} catch (ParseException e) {
			throw new IOException("Bad date in the engine state file: " + text);
		}
	}

	private MProcess find(String processId) {
		for (MProcess process : processes)
			if (process.getProcessId().equals(processId))
				return process;
		return null;
	}

	private MProcess process(String processId) {
		MProcess process = find(processId);
		if (process == null)
			throw new NoSuchElementException("Unknown process id: " + processId);
		return process;
	}

	public synchronized List<MProcess> getProcesses() throws IOException {
		load();
		return new ArrayList<>(processes);
	}

	public synchronized MProcess getProcess(String processId) throws IOException {
		load();
		return process(processId);
	}

	public synchronized List<MProcessActivity> getProcessActivities(String processId) throws IOException {
		load();
		process(processId);
		return new ArrayList<>(processActivities.getOrDefault(processId, List.of()));
	}

	public synchronized List<MInstance> getAllInstances() throws IOException {
		load();
		return new ArrayList<>(instances);
	}

	public synchronized List<MInstance> getInstances(String processId) throws IOException {
		load();
		process(processId);
		List<MInstance> result = new ArrayList<>();
		for (MInstance instance : instances)
			if (instance.getProcessId().equals(processId))
				result.add(instance);
		return result;
	}

	public synchronized MInstance getInstance(String instanceId) throws IOException {
		load();
		for (MInstance instance : instances)
			if (instance.getInstanceId().equals(instanceId))
				return instance;
		throw new NoSuchElementException("Unknown instance id: " + instanceId);
	}

	public synchronized List<MInstanceActivity> getInstanceActivities(String instanceId) throws IOException {
		getInstance(instanceId);
		return new ArrayList<>(instanceActivities.getOrDefault(instanceId, List.of()));
	}

	public synchronized MInstanceActivity getActivity(String activityId) throws IOException {
		load();
		for (List<MInstanceActivity> activities : instanceActivities.values())
			for (MInstanceActivity activity : activities)
				if (activity.getInstanceActivityId().equals(activityId))
					return activity;
		throw new NoSuchElementException("Unknown activity id: " + activityId);
	}

	/**
	 * Deploys the process of a BPEL document: its name, target namespace and activities
	 * @return the deployed process
	 */
	public synchronized MProcess deploy(InputStream bpel) throws IOException {
		load();
		Element root;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			root = factory.newDocumentBuilder().parse(bpel).getDocumentElement();
		} catch (SAXException | ParserConfigurationException e) {
			throw new IOException("Not a BPEL process: " + e.getMessage());
		}
		if (!"process".equals(root.getLocalName()) || !BPEL_NAMESPACES.contains(root.getNamespaceURI()))
			throw new IOException("Not a BPEL process: the document's root is " + root.getTagName());
		int n = processes.size();
		String processId;
		do
			processId = "P" + ++n;
		while (find(processId) != null);
		List<MProcessActivity> activities = new ArrayList<>();
		NodeList elements = root.getElementsByTagNameNS(root.getNamespaceURI(), "*");
		for (int i = 0; i < elements.getLength(); i++) {
			Element element = (Element) elements.item(i);
			if (ACTIVITY_TYPES.contains(element.getLocalName()))
				activities.add(new MProcessActivity(element.getAttribute("name"), element.getLocalName()));
		}
		MProcess process = new MProcess(processId, root.getAttribute("name"), root.getAttribute("targetNamespace"),
				new Date(), null, "deployed");
		processes.add(process);
		processActivities.put(processId, activities);
		return process;
	}
}
