package com.elbelio.hscs.focus.rip.rest.handler.usergroup.logic;

/**
 * Constants for UserGroup
 *
 */
public class UserGroupConstants {
    // Defines HTTP MethodType
    public static final String HTTP_METHOD_POST ="POST";
    public static final String HTTP_METHOD_DELETE ="DELETE";
    public static final String HTTP_METHOD_GET ="GET";

    //For adding and removing Resource group
    public static final String HTTP_METHOD_PUT = "PUT";
	/**
	 * Action names for PUT requests rather than HTTP methods; the validator compares them ignoring
	 * case.
	 */
	public static final String HTTP_METHOD_PUT_ADD = "add-resource-group";
	public static final String HTTP_METHOD_PUT_DELETE = "remove-resource-group";

    // the Update body
    public static final String PARAM_RESOURCEGROUP_IDS = "resourceGroupIds";

	// the ResourceGroup ID and UserGroup name limits
    public static final int MIN_RESOURCEGROUP_ID = 0;
    /**
     * Inclusive range, 1024 possible resource group IDs.
     */
    public static final int MAX_RESOURCEGROUP_ID = 1023;
    public static final int MIN_USERGROUPNAME = 1;
	/**
	 * Inclusive user group name length limits.
	 */
	public static final int MAX_USERGROUPNAME = 64;
	public static final String PARAM_USERGROUPNAME = "userGroupName";

	// All Resource Group
	public static final String ALL_RESOURCE_GROUP = "1" ;
	public static final String NOT_ALL_RESOURCE_GROUP = "0" ;
	
    // JSON available model
    public static final String JSON_BUILT_IN ="1";
    
    /**
     * Fixed-size value kept next to the resource group ID limits; it is not used in the code
     * shown.
     */
    public static final int RESOURCEGROUP_HEX_SIZE = 256;

}
