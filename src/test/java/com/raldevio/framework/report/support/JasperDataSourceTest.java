/*
 * Tests the bean-backed Jasper data source both through a full PDF export and field by field. The
 * shared context from Example must be started first so that status codes can turn into their text.
 */
package com.raldevio.framework.report.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.raldevio.framework.Example;
import com.raldevio.framework.Example.Row;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Date;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.design.JRDesignField;

import org.junit.BeforeClass;
import org.junit.Test;

public class JasperDataSourceTest
{

	@BeforeClass
	public static void startContext()
	{
		Example.startContext();
	}

	private static Object value(Row row, String name, Class<?> valueClass) throws JRException
	{
		JRDesignField field = new JRDesignField();
		field.setName(name);
		field.setValueClass(valueClass);
		// Only the status field gets a description naming the status code list; other fields are
		// read as plain properties.
		field.setDescription(name.equals("status") ? " selectCode.status" : null);
		JasperDataSource dataSource = new JasperDataSource(Arrays.asList(row));
		// next() moves onto the single row so getFieldValue has a current bean to read.
		dataSource.next();
		return dataSource.getFieldValue(field);
	}

	@Test
	public void fillsReportFromBeans() throws Exception
	{
		// The first time string is longer than ten characters and keeps its time. The second is
		// date-only, so the PDF shows it at 00:00.
		ReportFile file = Example.export(Arrays.asList(new Row("Alice", "1", 1200L, "2026-12-01 10:30:00"), new Row("Bob", "2", 35L, "2026-12-01")));
		String text = new PdfTextExtractor(new PdfReader(file.getContent())).getTextFromPage(1);
		assertTrue(text, text.contains("Alice Active 1200 2026-12-01 10:30"));
		assertTrue(text, text.contains("Bob Closed 35 2026-12-01 00:00"));
	}

	@Test
	public void convertsNumbersAndDates() throws Exception
	{
		Date date = new Date();
		Row row = new Row(null, null, 0.1, date);
		// BigDecimal.equals compares scale too, so the double must come back as exactly 0.1.
		assertEquals(new BigDecimal("0.1"), value(row, "amount", BigDecimal.class));
		assertEquals(new Timestamp(date.getTime()), value(row, "created", Timestamp.class));
	}

	@Test
	public void givesDefaultsForMissingNullAndUnknownValues() throws Exception
	{
		Row row = new Row(null, "9", null, null);
		// A property the bean lacks, a null number and a code missing from the list ("9") each
		// yield a default instead of an error: an empty string or zero.
		assertEquals("", value(row, "NICK_NAME", String.class));
		assertEquals(new BigDecimal(0), value(row, "amount", BigDecimal.class));
		assertEquals("", value(row, "status", String.class));
	}

	@Test(expected = JRException.class)
	public void rejectsUnsupportedFieldClass() throws Exception
	{
		// Integer is rejected as a target class even though the value is a number.
		value(new Row(null, null, 1, null), "amount", Integer.class);
	}

	@Test(expected = JRException.class)
	public void rejectsUnreadableDate() throws Exception
	{
		value(new Row(null, null, null, "soon"), "created", Timestamp.class);
	}
}
