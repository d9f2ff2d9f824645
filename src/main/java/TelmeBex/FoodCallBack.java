package TelmeBex;

/**
 * Implemented by the caller and invoked from native code; the long return value is ignored.
 */
public interface FoodCallBack{
	/***
	 * 获得步骤的名称
	 * @param sNames
	 * 				-存储步骤名字的字符串
	 * @return
	 * 				-废值
	 */
	long Fire_SendAllStepName(String  sNames);

	/**
	 * 在播放过程中产生事件
	 * @param sEvent
	 * 				-事件的名字的字符串
	 * @param sParameter
	 * 				-包含一个属性
	 * @return
	 * 				-废值
	 */
	long Fire_OnEvent(String  sEvent,short  sParameter);
	
}
