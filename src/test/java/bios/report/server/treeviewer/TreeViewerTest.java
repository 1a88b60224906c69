package bios.report.server.treeviewer;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletContext;

import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class TreeViewerTest
{
	@Rule
	public TemporaryFolder web = new TemporaryFolder();

	private ServletContext context()
	{
		ServletContextHandler handler = new ServletContextHandler();
		handler.setResourceBase(web.getRoot().getPath());
		return handler.getServletContext();
	}

	private void report(String path) throws Exception
	{
		File file = new File(web.getRoot(),"WEB-INF/reports/" + path);
		file.getParentFile().mkdirs();
		file.createNewFile();
	}

	// Each item as "parent>name type path", relying on no file order.
	private Set<String> items()
	{
		Iterable<JsonElement> array = JsonParser.parseString(new ReportsGetter().getDataItems(context()).toString()).getAsJsonArray();
		Map<JsonElement,String> names = new HashMap<JsonElement,String>();
		Set<String> items = new HashSet<String>();
		for (JsonElement item : array)
			names.put(item.getAsJsonObject().get("id"),item.getAsJsonObject().get("name").getAsString());
		for (JsonElement item : array)
		{
			JsonObject o = item.getAsJsonObject();
			items.add(names.get(o.get("parentId")) + ">" + o.get("name").getAsString() + " " + o.get("type") + " " + o.get("path"));
		}
		return items;
	}

	@Test
	public void listsFoldersAndReports() throws Exception
	{
		report("sales/q1.brt");
		report("sales/2024/q2.brt");
		assertEquals(new HashSet<String>(Arrays.asList("null>用户报表 0 null","用户报表>sales 1 null","sales>q1 2 \"sales/q1.brt\"",
				"sales>2024 1 null","2024>q2 2 \"sales/2024/q2.brt\"")),items());
	}

	@Test
	public void leavesOutTopDemoFolderAndOtherFiles() throws Exception
	{
		report("Demo/x.brt");
		report("a/demo/y.brt");
		report("a/demo/notes.txt");
		assertEquals(new HashSet<String>(Arrays.asList("null>用户报表 0 null","用户报表>a 1 null","a>demo 1 null",
				"demo>y 2 \"a/demo/y.brt\"")),items());
	}

	@Test
	public void emptyWithoutReportsFolder()
	{
		assertEquals("[]",new ReportsGetter().getDataItems(context()).toString());
	}
}
