/*
 * Groups id, name, number, contact, reason, source and status fields with created and updated
 * java.sql.Timestamp values, all named in snake_case.
 */
package com.lorsarel.item;

import java.sql.Timestamp;

public class UserRes {
    private Long id;
    private Long user_id;
    private String name;
    private String number;
    private Timestamp created_at;
    private Long adviser_id;
    private Timestamp updated_at;
    private String reason;
    private String source;
    private Integer status;
    private String phone;
    private String phone_mask;
}
