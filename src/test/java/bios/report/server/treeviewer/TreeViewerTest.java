/*
 * Builds a temporary web root with report files under WEB-INF/reports and points a Jetty servlet
 * context at it. Against that root it checks the flat item list from ReportsGetter and the nested
 * ExtJS tree from ExtTreeGetter. The rule gives each test a fresh folder.
 */
package bios.report.server.treeviewer;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletContext;

import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import bios.report.server.treeviewer.extjs.ExtTreeGetter;

import com.google.gson.Gson;

public class TreeViewerTest
{
	@Rule
	public TemporaryFolder web = new TemporaryFolder();

	/**
	 * The resource base is the temporary root, so WEB-INF/reports resolves inside it.
	 */
	private ServletContext context()
	{
		ServletContextHandler handler = new ServletContextHandler();
		handler.setResourceBase(web.getRoot().getPath());
		return handler.getServletContext();
	}

	private void report(String path) throws Exception
	{
		// Makes any missing folders first, so a single path sets up both the folders and the empty
		// report.
		File file = new File(web.getRoot(),"WEB-INF/reports/" + path);
		file.getParentFile().mkdirs();
		file.createNewFile();
	}

	// Items as "parent>name type path", in no file order.
	private Set<String> items()
	{
		Map<Object,Object> names = new HashMap<Object,Object>();
		Set<String> items = new HashSet<String>();
		// Gson reads numbers as doubles, hence types such as 0.0, and the root's parentId matches
		// no id, so its parent shows as null.
		List<Map> list = new Gson().fromJson(new ReportsGetter().getDataItems(context()).toString(),List.class);
		for (Map item : list) names.put(item.get("id"),item.get("name"));
		for (Map item : list) items.add(names.get(item.get("parentId")) + ">" + item.get("name") + " " + item.get("type") + " " + item.get("path"));
		return items;
	}

	@Test
	public void listsFoldersAndReports() throws Exception
	{
		report("sales/q1.brt");
		report("sales/2024/q2.brt");
		// Expected: the root has type 0, folders have type 1 and no path, and reports have type 2,
		// are named without .brt and have a path relative to reports.
		assertEquals(new HashSet<String>(Arrays.asList("null>用户报表 0.0 null","用户报表>sales 1.0 null","sales>q1 2.0 sales/q1.brt",
				"sales>2024 1.0 null","2024>q2 2.0 sales/2024/q2.brt")),items());
	}

	@Test
	public void leavesOutTopDemoFolderAndOtherFiles() throws Exception
	{
		// Only the top-level Demo folder is expected to drop out; the nested demo stays, and
		// notes.txt is left out.
		report("Demo/x.brt");
		report("a/demo/y.brt");
		report("a/demo/notes.txt");
		assertEquals(new HashSet<String>(Arrays.asList("null>用户报表 0.0 null","用户报表>a 1.0 null","a>demo 1.0 null",
				"demo>y 2.0 a/demo/y.brt")),items());
	}

	@Test
	public void nothingWithoutReportsFolder()
	{
		assertEquals("[]",new ReportsGetter().getDataItems(context()).toString());
		assertNull(new ExtTreeGetter().buildTree(context(),null));
	}

	@Test
	public void buildsExtTree() throws Exception
	{
		report("sales/q1.brt");
		// With a null prefix the href falls back to a localhost URL; the escaped '=' comes from
		// Gson's default HTML escaping.
		assertEquals("{\"id\":0,\"text\":\"报表-演示\",\"leaf\":false,\"children\":[{\"id\":1,\"text\":\"sales\",\"cls\":\"folder\","
				+ "\"leaf\":false,\"path\":\"sales\",\"children\":[{\"id\":2,\"text\":\"q1.brt\",\"cls\":\"file\",\"leaf\":true,"
				+ "\"href\":\"http://localhost:8080/report/ReportEmitter?rpt\\u003dsales/q1.brt\"}]}]}",
				new ExtTreeGetter().buildTree(context(),null).toString());
	}

	@Test
	public void extTreeUsesPrefixAndLeavesOutOtherFiles() throws Exception
	{
		// An empty folder must still appear, with its path and no children key.
		web.newFolder("WEB-INF","reports","empty");
		report("a.brt");
		report("notes.txt");
		String tree = new ExtTreeGetter().buildTree(context(),"p/").toString();
		assertTrue(tree.contains("\"href\":\"p/a.brt\""));
		assertFalse(tree.contains("notes"));
		assertTrue(tree.contains("\"path\":\"empty\"}"));
	}

	@Test
	public void mainPrintsTreeFromProjectRoot()
	{
		// Only checks that main runs without throwing.
		ExtTreeGetter.main(new String[0]);
	}
}
