package com.nortalin.tool.housecalc.bean;

import java.io.Serializable;

/**
 * Base of list responses and their rows.
 */
public class ListBaseEntity implements Serializable {
}
