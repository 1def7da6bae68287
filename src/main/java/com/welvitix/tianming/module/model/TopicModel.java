/*
 * One topic with id, name, description, logo URL and creation time; Serializable so it can ride
 * inside a serialized FindModel.
 */
package com.welvitix.tianming.module.model;

import java.io.Serializable;

public class TopicModel implements Serializable{
    public String id;
    public String name;
    public String desc;
    public String logo_url;
    public String create_at;
}
