/*
 * Holds one on/off flag per HTTP method for a single URI type and answers whether a method name is
 * permitted. Flags are set by position through setup or one at a time through the setters, and
 * isAllowed maps a name to its flag.
 */
package com.elbelio.hscs.focus.rip.fw.rest.handler;

public class AllowMethods {
    private boolean allowGet = false;            
    private boolean allowPut= false;            
    private boolean allowPost= false; 
    private boolean allowDelete = false;  
    private boolean allowOptions = false;           
    private boolean allowHead = false;           

    /**
     * With no arguments every flag stays false, which is how AllowMethodsMap creates an entry
     * before calling setup on it.
     */
    public AllowMethods(boolean ... allows){
        setup(allows);
    }
    
    /**
     * Positions follow AllowMethod indexes 0 to 5, so {true, false, true} allows GET and POST
     * only. A shorter array leaves the missing methods false, and entries past index 5, such as
     * PATCH at 6, are ignored. A null array keeps the current flags, whereas a non-null one
     * overwrites all six.
     */
    public void setup(boolean ... allows){
        if(allows == null) return;
        allowGet     = allows.length > 0 && allows[0];            
        allowPut     = allows.length > 1 && allows[1];            
        allowPost    = allows.length > 2 && allows[2]; 
        allowDelete = allows.length > 3 && allows[3];  
        allowOptions = allows.length > 4 && allows[4];           
        allowHead    = allows.length > 5 && allows[5];           
    }
    
    public boolean isAllowGet() {
        return allowGet;
    }
    
    public void setAllowGet(boolean allowGet) {
        this.allowGet = allowGet;
    }
    public boolean isAllowPut() {
        return allowPut;
    }
    public void setAllowPut(boolean allowPut) {
        this.allowPut = allowPut;
    }
    public boolean isAllowPost() {
        return allowPost;
    }
    public void setAllowPost(boolean allowPost) {
        this.allowPost = allowPost;
    }
    public boolean isAllowDelete() {
        return allowDelete;
    }
    public void setAllowDelete(boolean allowDelete) {
        this.allowDelete = allowDelete;
    }
    public boolean isAllowOptions() {
        return allowOptions;
    }
    public void setAllowOptions(boolean allowOptions) {
        this.allowOptions = allowOptions;
    }
    public boolean isAllowHead() {
        return allowHead;
    }
    public void setAllowHead(boolean allowHead) {
        this.allowHead = allowHead;
    }

    /**
     * Compares ignoring case. PATCH, an unknown name or null falls through to false because no
     * flag exists for them.
     */
    public boolean isAllowed(String method){
        if(AllowMethod.GET.name().equalsIgnoreCase(method)){
            return allowGet;
        }else if(AllowMethod.PUT.name().equalsIgnoreCase(method)){
            return allowPut;
        }else if(AllowMethod.POST.name().equalsIgnoreCase(method)){
            return allowPost;
        }else if(AllowMethod.DELETE.name().equalsIgnoreCase(method)){
            return allowDelete;
        }else if(AllowMethod.OPTIONS.name().equalsIgnoreCase(method)){
            return allowOptions;
        }else if(AllowMethod.HEAD.name().equalsIgnoreCase(method)){
            return allowHead;
        }else{
            return false;
        }
    }
}
