package com.raldevio.framework.tools.base.treemenu;

/**
 * 树节点加载器接口
 * @see TreeNode
 */
public interface TreeNodeLoader {
	
	/**
	 * 为指定的树节点加载子节点
	 * @param node 节点实例
	 * @throws Exception 加载失败时抛出
	 */
	public void loadChildren(TreeNode node) throws Exception;

}
