/*
 * Runs the framework end to end. It starts a Spring context holding ContextUtils and
 * SelectCodeManager with one "status" code list, fills example.jrxml from Row beans, and exports
 * the report to PDF bytes written under target. It then prints a lazily loaded menu tree. The
 * tests reuse startContext, export, Row and loadMenu, so changing their data changes what the
 * tests expect.
 */
package com.raldevio.framework;

import com.raldevio.framework.common.service.SelectCodeManager;
import com.raldevio.framework.core.util.ContextUtils;
import com.raldevio.framework.report.support.JasperDataSource;
import com.raldevio.framework.report.support.ReportFile;
import com.raldevio.framework.tools.base.treemenu.TreeNode;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * 示例：用JavaBean填充example.jrxml并导出为PDF，再打印加载的树菜单。
 */
public class Example
{

	/**
	 * Bean read by property name. created is typed Object so a row can carry either a Date or a
	 * date string.
	 */
	public static class Row
	{
		private String userName;
		private String status;
		private Number amount;
		private Object created;

		public Row(String userName, String status, Number amount, Object created)
		{
			this.userName = userName;
			this.status = status;
			this.amount = amount;
			this.created = created;
		}

		public String getUserName()
		{
			return userName;
		}

		public String getStatus()
		{
			return status;
		}

		public Number getAmount()
		{
			return amount;
		}

		public Object getCreated()
		{
			return created;
		}
	}

	/**
	 * 按编号给出两层子节点
	 */
	public static void loadMenu(TreeNode node) throws Exception
	{
		// Root "1" gets "1.1" and "1.2", and each of those gets two more such as "1.1.1".
		// Five-character ids get none, which leaves two levels below the root.
		for (int i = 1; i <= 2 && node.getId().length() < 5; i++)
		{
			String id = node.getId() + "." + i;
			node.getChildren().add(new TreeNode(id, "Menu " + id, Example::loadMenu));
		}
	}

	public static void startContext()
	{
		// The codes are set on the bean that the context holds, the same instance
		// ContextUtils.getBeanOfType returns.
		AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(ContextUtils.class, SelectCodeManager.class);
		Map<Object, String> status = new HashMap<Object, String>();
		status.put("1", "Active");
		status.put("2", "Closed");
		context.getBean(SelectCodeManager.class).setSelectCodes(Collections.singletonMap("status", status));
	}

	public static ReportFile export(List<?> rows) throws Exception
	{
		ReportFile file = new ReportFile();
		file.setFileName("example.pdf");
		// The template is compiled from the classpath on every call, then filled with no
		// parameters and the given rows.
		file.setContent(JasperExportManager.exportReportToPdf(JasperFillManager.fillReport(JasperCompileManager.compileReport(Example.class.getResourceAsStream("/example.jrxml")), null, new JasperDataSource(rows))));
		return file;
	}

	private static void print(TreeNode node, String indent) throws Exception
	{
		System.out.println(indent + node.getText());
		for (TreeNode child : node.getChildren())
		{
			print(child, indent + "  ");
		}
	}

	public static void main(String[] args) throws Exception
	{
		startContext();
		ReportFile file = export(Arrays.asList(new Row("Alice", "1", 1200L, new Date()), new Row("Bob", "2", 35L, "2026-12-01")));
		Files.write(Paths.get("target", file.getFileName()), file.getContent());
		System.out.println("target/" + file.getFileName() + ": " + file.getContent().length + " bytes");
		print(new TreeNode("1", "Menu", Example::loadMenu), "");
	}
}
