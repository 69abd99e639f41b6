/*
 * Tree node whose child list is filled lazily: the first getChildren call creates the list and
 * passes the node to its loader, which adds the children.
 */
package com.raldevio.framework.tools.base.treemenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 树节点，子节点在第一次取得时由加载器加载
 * @see TreeNodeLoader
 */
public class TreeNode
{

	private String id;

	private String text;

	private TreeNodeLoader loader;

	private List<TreeNode> children;

	/**
	 * @param loader 子节点加载器，为null时没有子节点
	 */
	public TreeNode(String id, String text, TreeNodeLoader loader)
	{
		this.id = id;
		this.text = text;
		this.loader = loader;
	}

	public String getId()
	{
		return id;
	}

	public String getText()
	{
		return text;
	}

	/**
	 * 取得子节点，第一次取得时加载
	 */
	public List<TreeNode> getChildren() throws Exception
	{
		if (children == null)
		{
			// Assigned before the loader runs so the loader can add through getChildren without
			// loading again. If the loader throws, the partly filled list stays and is not
			// reloaded.
			children = new ArrayList<TreeNode>();
			if (loader != null)
			{
				loader.loadChildren(this);
			}
		}
		return children;
	}
}
