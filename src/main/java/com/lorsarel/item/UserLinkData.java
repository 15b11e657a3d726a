/*
 * Wraps a single nullable Integer webid in a serializable bean; a new instance holds null until
 * setWebid is called.
 */
package com.lorsarel.item;

import java.io.Serializable;

public class UserLinkData implements Serializable {
    private static final long serialVersionUID = -4411830122406542988L;
    
    private Integer webid;
    
    public UserLinkData() {
        
    }

    public Integer getWebid() {
        return webid;
    }

    public void setWebid(Integer webid) {
        this.webid = webid;
    }

}
