/*
 * Holds one optimize entry: the file name that the optimize lists display and two board names. All
 * fields start null and have only plain getters and setters.
 */
package com.garvador.companelctrls.adapter;

/**
 * 优化设定：文件名、基板名、保存的基板名
 */
public class OptimizeBean {
	private String fileNme;
	private String boardName;
	private String saveBoardNme;

	public String getFileNme() {
		return fileNme;
	}

	public void setFileNme(String fileNme) {
		this.fileNme = fileNme;
	}

	public String getBoardName() {
		return boardName;
	}

	public void setBoardName(String boardName) {
		this.boardName = boardName;
	}

	public String getSaveBoardNme() {
		return saveBoardNme;
	}

	public void setSaveBoardNme(String saveBoardNme) {
		this.saveBoardNme = saveBoardNme;
	}
}
