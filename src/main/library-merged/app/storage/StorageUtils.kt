// R8-merged library code (Okio's segment pool, a coroutine cancel check, a protobuf text printer, a config provider) moved out of app.storage.StorageUtils; not built.
import app.ui.binding.MainThreadProvider
import config.Config
import config.ConfigHolder
import g8.z3_2
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import providers.ConfigProvider
import providers.SharedState
import scope.TaskContext
import task.CancelToken

    @JvmField
    var sink: MainThreadProvider? = null

    @JvmField
    var pool: BufferNode? = null
    @JvmField
    var poolSize = 0L

    override fun getConfig(): Any? {
        //先访问 SharedState，确保其已初始化
        SharedState.entries
        return (ConfigHolder.instance.get() as Config).value()
    }





    fun throwIfCancelled(coroutineContext: TaskContext) {
        val token = coroutineContext[CancelToken.key]
        // Throws only when a token is present and inactive. A context without a token is never
        // treated as cancelled.
        if (null != token && ! token.isActive()) {
            throw token.cancellationException()
        }
    }

    fun recycle(segment: BufferNode) {
        // Only a detached node can be pooled. A node still linked to a neighbour is rejected.
        if (segment.next != null || segment.prev != null) {
            throw IllegalArgumentException()
        }
        // Nodes marked shared never enter the pool.
        if (segment.shared) return

        synchronized(this) {
            // Each pooled node counts as 8192 bytes against a 65536 cap, so at most eight nodes
            // are kept. A node that would pass the cap is not pooled.
            val limit = poolSize + 8192L
            if (limit > 65536L) return
            poolSize = limit
            segment.next = pool
            // Reset so the reused node reads as empty to its next holder.
            segment.limit = 0
            segment.pos = 0
            pool = segment
        }
    }

    fun obtain(): BufferNode {
        synchronized(this) {
            // Pops the head and unlinks it, so the caller always gets a detached node. A new node
            // is made when the pool is empty.
            pool?.run {
                pool = next
                next = null
                poolSize -= 8192L
                return this
            }
        }
        return BufferNode() // Pool is empty.
    }

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun appendProtoField(key : String?, fieldValue : Any?, indent : StringBuffer, sb : StringBuffer) {
        var key = key
        if (fieldValue == null) {
            return
        }
        // Nested messages print as "name <" ... ">" with two more spaces of indent, restored from
        // indentLen afterwards. A null key marks the top level, which gets no header or closing
        // line.
        if (fieldValue is z3_2) {
            val indentLen = indent.length
            if (key != null) {
                sb.append(indent)
                sb.append(toSnakeCase(key)).append(" <\n")
                indent.append("  ")
            }
            val clazz: Class<*> = fieldValue.javaClass
            //先取字段的值
            for (field in clazz.fields) {
                val flags = field.modifiers
                val name = field.name
                //过滤掉Message中的属性
                if ("cachedSize" == name) {
                    continue
                }
                //取公有非静态字段的值
                if (flags and Modifier.PUBLIC == Modifier.PUBLIC
                    && flags and Modifier.STATIC != Modifier.STATIC
                    && !name.startsWith("_") && !name.endsWith("_")
                ) {
                    val fieldType = field.type
                    val obj = field[fieldValue]
                    // Repeated fields print one entry per element under the same name. Byte arrays
                    // stay whole as a single bytes value. A null array prints nothing.
                    if (fieldType.isArray && fieldType.componentType != Byte::class.javaPrimitiveType) {
                        val length = if (obj == null) 0 else java.lang.reflect.Array.getLength(obj)
                        for (i in 0 until length) {
                            appendProtoField(name, java.lang.reflect.Array.get(obj, i), indent, sb)
                        }
                    } else {
                        appendProtoField(name, obj, indent, sb)
                    }
                }
            }

            //处理属性方法
            for (classMethod in clazz.methods) {
                val methodName = classMethod.name
                // A setter marks a property: setFoo leads to hasFoo, then getFoo. The property is
                // skipped when either method is missing or hasFoo reports absent.
                if (methodName.startsWith("set")) {
                    val fieldName = methodName.substring(3)
                    val hasMethodName = "has$fieldName"
                    var hasMethod : Method?
                    //调用has方法检查属性值是不是存在
                    try {
                        hasMethod = if (fieldName.isNotEmpty()) clazz.getMethod(hasMethodName) else clazz.getMethod(
                            "has"
                        )
                    } catch (e: NoSuchMethodException) {
                        continue
                    }
                    val exists: Boolean? = hasMethod!!.invoke(fieldValue) as Boolean?
                    //如果这个值存在，调用get方法来取值
                    if (exists!!) {
                        val getMethodName = "get$fieldName"
                        try {
                            hasMethod = if (fieldName.isNotEmpty()) clazz.getMethod(getMethodName) else clazz.getMethod("get")
                        } catch (e: NoSuchMethodException) {
                            continue
                        }
                        // Invoke
                        val value: Any? = hasMethod!!.invoke(fieldValue)
                        appendProtoField(fieldName, value, indent, sb)
                    }
                }
            }

            // Finish the message.
            if (key != null) {
                indent.setLength(indentLen)
                sb.append(indent).append(">\n")
            }
        } else {
            // Only message values may have a null key. Reaching here with one throws.
            key = toSnakeCase(key!!)
            sb.append(indent).append(key).append(": ")
            if (fieldValue is String) {
                var valueStr = fieldValue
                // Strings over 200 characters are cut to 200 plus "[...]", except those starting
                // with "http".
                if (!valueStr.startsWith("http") && valueStr.length > 200) {
                    valueStr = valueStr.substring(0, 200) + "[...]"
                }

                // Escape characters outside printable ASCII, and quotes
                val escaped = valueStr.map { c ->
                    if (c < ' ' || c > '~' || c == '"' || c == '\'') {
                        "\\u%04x".format(c.code)
                    } else {
                        c
                    }
                }.joinToString("")
                sb.append("\"").append(escaped).append("\"")
            } else if (fieldValue is ByteArray) {
                sb.append('"')
                for (i in 0 until fieldValue.size) {
                    // Bytes are read as unsigned 0..255. Backslash and double quote get a
                    // backslash prefix, and other non-printables become three-digit octal, so 10
                    // becomes \012.
                    val b = fieldValue[i].toInt() and 0xff
                    if (b == '\\'.code || b == '"'.code) {
                        sb.append('\\')
                        sb.append(b.toChar())
                    } else if (b < 32 || b >= 127) {
                        sb.append("\\%03o".format(b))
                    } else {
                        sb.append(b.toChar())
                    }
                }
                sb.append('"')
            } else {
                sb.append(fieldValue)
            }
            //单独处理最后一行换行
            sb.append("\n")
        }
    }
