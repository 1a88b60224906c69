/*
 * Scans the reports directory under WEB-INF and flattens it into a list of DataItem entries. A
 * root item comes first, and each entry points to its parent by id. The type code is 0 for the
 * root, 1 for a directory and 2 for a .brt report. The list and the id counter are instance state,
 * so calling getDataItems again appends to the same list.
 */
package bios.report.server.treeviewer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletContext;

public class ReportsGetter
{
	private List dataItems = new ArrayList();
	/**
	 * The root takes 10000, and children are numbered by pre-increment, so the first child gets
	 * 10001.
	 */
	private int idIterator = 10000;
	
	//构造树形的报表数据
	public List getDataItems(ServletContext context)
	{
			//得到保存报表的目录
			String path = context.getRealPath("/WEB-INF/reports");
		
			File rootDir = new File(path);
			if (rootDir.exists() && rootDir.isDirectory())
			{
				//构造根项目
				DataItem rootItem = new DataItem(idIterator,0,"用户报表",0);
				dataItems.add(rootItem);
				
				build(rootDir,idIterator,"");
			}
			
			return dataItems;
	}
	
	//递归遍历数据
	private void build(File parentDir,int rootId,String parentPath)
	{
		File[] files = parentDir.listFiles();
		for(int i = 0;i < files.length;i++)
		{
			String filename = files[i].getName();
			if (files[i].isFile() && filename.endsWith(".brt"))
			{
				// Drops the four-character ".brt" suffix, so "sales.brt" is shown as "sales"; the
				// path keeps the full name relative to the reports directory.
				DataItem dataItem = new DataItem(++idIterator,rootId,filename.substring(0,filename.length()-4),2);
				dataItem.setPath(parentPath + filename);
				dataItems.add(dataItem);
			}
			//根目录下的demo目录不列出
			else if (files[i].isDirectory() && (rootId != 10000 || !files[i].getName().equalsIgnoreCase("demo")))
			{
				DataItem dataItem = new DataItem(++idIterator,rootId,filename,1);
				dataItems.add(dataItem);
				// Passes the new directory's id as the parent id. Because rootId equals 10000 only
				// at the top level, "demo" is skipped only there.
				build(files[i],idIterator,parentPath+files[i].getName() + "/");
			}
		}
	}
}
