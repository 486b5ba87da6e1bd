/*
 * Holds the values Gson reads from the bundled config.json, each of them nullable.
 */
package com.cybefen.rxhj.bean

class GameConfig(val gameurl: String?, val landing_page_id: String?, val plan_id: String?, val client: String?)
