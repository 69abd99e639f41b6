package com.raldevio.framework.report.support;

import com.raldevio.framework.core.support.FileToDownload;

/**
 * 用于保存打印输出的报表。
 */
public class ReportFile extends FileToDownload
{

}
