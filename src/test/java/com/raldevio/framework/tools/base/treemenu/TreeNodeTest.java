/*
 * Checks that a node loads its children once and then returns the same list, and that an exception
 * thrown by the loader reaches the caller of getChildren.
 */
package com.raldevio.framework.tools.base.treemenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.raldevio.framework.Example;

import org.junit.Test;

public class TreeNodeTest
{

	@Test
	public void loadsChildrenOnce() throws Exception
	{
		TreeNode root = new TreeNode("1", "Menu", Example::loadMenu);
		assertSame(root.getChildren(), root.getChildren());
		assertEquals(2, root.getChildren().size());
	}

	@Test(expected = IllegalStateException.class)
	public void passesOnLoaderException() throws Exception
	{
		new TreeNode("1", "Menu", node ->
		{
			throw new IllegalStateException();
		}).getChildren();
	}
}
