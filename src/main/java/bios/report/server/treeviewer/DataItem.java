/*
 * Holds one report-tree node, linked to its parent through parentId, and turns its fields into
 * JSON with Gson; an unset path is left out of the JSON.
 */
package bios.report.server.treeviewer;

import com.google.gson.Gson;

//报表树的一个节点
public class DataItem
{
	private int id;
	private int parentId;
	private String name;
	private int type;
	private String path;

	public DataItem(int id,int parentId,String name,int type)
	{
		this.id = id;
		this.parentId = parentId;
		this.name = name;
		this.type = type;
	}

	public void setPath(String path)
	{
		this.path = path;
	}

	public String toString()
	{
		return new Gson().toJson(this);
	}
}
