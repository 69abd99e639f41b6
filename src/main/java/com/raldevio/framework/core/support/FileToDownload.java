/*
 * Plain holder for a download's file name and its content bytes; the array is stored and returned
 * as given.
 */
package com.raldevio.framework.core.support;

/**
 * 提供给用户下载的文件。
 */
public class FileToDownload
{

	private String fileName;

	private byte[] content;

	public String getFileName()
	{
		return fileName;
	}

	public void setFileName(String fileName)
	{
		this.fileName = fileName;
	}

	public byte[] getContent()
	{
		return content;
	}

	public void setContent(byte[] content)
	{
		this.content = content;
	}
}
