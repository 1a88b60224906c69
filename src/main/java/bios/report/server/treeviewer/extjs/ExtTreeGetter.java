/*
 * Builds a nested ExtFile tree from the reports directory for a tree view. .brt files become leaf
 * nodes whose href is the URL prefix plus their relative path. Directories become folder nodes.
 * The id counter and prefix live on the instance, so ids keep rising across calls. main runs the
 * walk against src/main/webapp through a Jetty ServletContextHandler and prints the root.
 */
package bios.report.server.treeviewer.extjs;

import java.io.File;

import javax.servlet.ServletContext;

import org.eclipse.jetty.servlet.ServletContextHandler;

public class ExtTreeGetter {
	private int idIterator = 0;
	
	private String urlPrefix = "http://localhost:8080/report/ReportEmitter?rpt=";
	
	public ExtFile buildTree(ServletContext context,String initUrlPrefix)
	{
		// A null prefix keeps the current one; a non-null prefix also stays for later calls.
		if (initUrlPrefix != null) this.urlPrefix = initUrlPrefix;
		
		String path = context.getRealPath("/WEB-INF/reports");
		
		File rootDir = new File(path);
		if (rootDir.exists() && rootDir.isDirectory())
		{
			ExtFile rootFile = new ExtFile(idIterator++,"报表-演示");
			build(rootDir,rootFile,"");
			return rootFile;
		}
		else
		{
			// Callers must handle null when the reports directory is absent.
			return null;
		}
	}
	
	private void build(File parentDir,ExtFile rootFile,String parentPath)
	{
		File[] files = parentDir.listFiles();
		for(int i = 0;i < files.length;i++)
		{
			String filename = files[i].getName();
			// An id is used for every entry, including skipped non-.brt files, so ids can have
			// gaps.
			ExtFile childFile = new ExtFile(idIterator++,filename);
			
			if (files[i].isFile() && filename.endsWith(".brt"))
			{
				rootFile.addChild(childFile);
				childFile.setCls("file");
				childFile.setLeaf(true);
				// Keeps the extension, for example prefix + "sub/a.brt".
				childFile.setHref(urlPrefix + parentPath + childFile.getText());
			}
			else if (files[i].isDirectory())
			{
					rootFile.addChild(childFile);
					childFile.setCls("folder");
					childFile.setPath(parentPath + childFile.getText());
					// Recursion runs only for directories that have entries.
					if (files[i].listFiles().length > 0)
					{
						childFile.setLeaf(false);
						build(files[i],childFile,childFile.getPath()+"/");
					}
			}
		}
	}
	
	public static void main(String[] args)
	{
		ExtTreeGetter g = new ExtTreeGetter();
		ServletContextHandler handler = new ServletContextHandler();
		handler.setResourceBase("src/main/webapp");
		ExtFile f = g.buildTree(handler.getServletContext(),null);
		System.out.println(f);
	}
}
