/*
 * Callback methods that MeasureCtrl hands to its native engine, covering instructions, message
 * boxes and events.
 */
package ElleVio;

/**
 * 测量引擎的回调接口，由本地库调用
 */
public interface CEletrieCallBack {
	
	long  Fire_InstructionOU(String sFileName,String sURL,String sOption);
	
	long Fire_MessageBox(String sMessage);
	
	long Fire_OnEvent(String sEvent, short sParameter);

}
