/*
 * Pairs an instance count with an HTTP method. Its toString output, for example
 * "numOfInstance=SINGLE,allowMethod=GET", serves as the set key in AsyncApiHolder, so changing
 * that format changes which entries match.
 */
package com.elbelio.hscs.focus.rip.fw.rest.handler;

public class ApiType {
    private NumOfInstance numOfInstance;
    private AllowMethod allowMethod;
    
    public ApiType(NumOfInstance numOfInstance, AllowMethod allowMethod){
        this.numOfInstance = numOfInstance;
        this.allowMethod = allowMethod;
    }
    
    public NumOfInstance getNumOfInstance(){
        return numOfInstance;
    }

    public AllowMethod getAllowMethod(){
        return allowMethod;
    }
    
    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder();
        sb.append("numOfInstance=" + numOfInstance.name()).append(",allowMethod=" + allowMethod.name());
        return sb.toString();
    }
    
}
