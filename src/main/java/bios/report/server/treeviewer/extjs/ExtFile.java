/*
 * Holds one ExtJS tree node whose children are added one at a time; toString turns the node and
 * its whole subtree into JSON with Gson.
 */
package bios.report.server.treeviewer.extjs;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

//ExtJS树的一个节点
public class ExtFile {
	private int id;
	private String text;
	private String cls;
	private boolean leaf;
	private String href;
	private String path;
	private List<ExtFile> children;
	
	public ExtFile(int id,String text)
	{
		this.id = id;
		this.text = text;
	}
	
	public void addChild(ExtFile child)
	{
		// The list is created only when the first child arrives, so a childless node keeps null
		// and Gson leaves out the children key.
		if (children == null) children = new ArrayList<ExtFile>();
		children.add(child);
	}
	
	public void setCls(String cls)
	{
		this.cls = cls;
	}
	
	public void setLeaf(boolean leaf)
	{
		this.leaf = leaf;
	}
	
	public void setHref(String href)
	{
		this.href = href;
	}
	
	public void setPath(String path)
	{
		this.path = path;
	}
	
	public String getPath()
	{
		return path;
	}
	
	public String getText()
	{
		return text;
	}
	
	public String toString()
	{
		return new Gson().toJson(this);
	}
}
