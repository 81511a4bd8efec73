FNR == NR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; arr[k] = ($1 == "int[]"); next }
{ k = $2 " " $3; if ((k in val) && !(k in seen)) { seen[k] = 1; if (!($2 in tn)) { tn[$2] = ++nt; tl[nt] = $2 } body[$2] = body[$2] "    public static " (arr[k] ? "final int[] " : "final int ") $3 " = " val[k] ";\n" } }
END { print "package " pkg ";\npublic final class R {"; for (i = 1; i <= nt; i++) printf "  public static final class %s {\n%s  }\n", tl[i], body[tl[i]]; print "}" }
