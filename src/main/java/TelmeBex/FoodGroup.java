package TelmeBex;

/**
 * Receives step names one at a time, each tagged with its group ID.
 */
public interface FoodGroup {
	
	/**
	 * 得到步骤名和组id
	 * @param sNames
	 * 			-存储步骤名的字符串
	 * @param iGroupID
	 * 			-存储组的ID
	 * @return
	 */
	
	long Fire_SendAllStepName1(String sNames, short iGroupID);

}
