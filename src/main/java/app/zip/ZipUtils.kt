/*
 * Packs the immediate contents of a directory into one zip file, walking subdirectories with an
 * explicit stack instead of recursion. listPaths supplies the top-level children, and zipDirectory
 * turns each one into entries named relative to the source directory, copying file bytes straight
 * into a single shared ZipOutputStream.
 */
package app.zip

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.LinkedList
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class ZipUtils {
    companion object {
        /**
         * Keeps the text after the last slash, or the whole string when it has none.
         */
        private fun fileName(s: String) = s.substring(s.lastIndexOf("/") + 1)
        fun listPaths(strPath: String): List<String> {
            val list = LinkedList<String>()
            // listFiles returns null when the path is not a readable directory, so the !! throws
            // here, outside zipDirectory's try, instead of yielding false.
            File(strPath).listFiles()!!.forEach { list.add(it.toString()) }
            return list
        }

        @Throws(IOException::class)
        fun zipDirectory(source: String, targetPath: String): Boolean {
            val paths = listPaths(source)
            val stack = LinkedList<File>()
            // use closes the stream on every exit, including the early return of false.
            ZipOutputStream(FileOutputStream(targetPath)).use { zos ->
                try {
                    paths.forEach { path ->
                        val file = File(path)
                        // entry names are relative to the parent of each listed path
                        val root = file.parentFile.toURI()
                        // Through the stack, directories are walked depth-first until each
                        // top-level item is done.
                        stack.push(file)
                        if (file.isDirectory) zos.putNextEntry(
                            ZipEntry(
                                "${file.name.trimEnd('/')}/"
                            )
                        )
                        while (!stack.isEmpty()) {
                            val nextFile = stack.pop()
                            if (nextFile.isDirectory) {
                                // File children are written at once while subdirectories wait on
                                // the stack, so a directory's files come before its nested
                                // folders. For example, source /data/in with child
                                // /data/in/sub/a.txt gives root file:/data/in/ and entry
                                // "sub/a.txt".
                                nextFile.listFiles().forEach { child ->
                                    val relative = root.relativize(child.toURI()).path
                                    if (child.isDirectory) {
                                        stack.push(child)
                                        // A directory URI already ends in a slash, so trimming and
                                        // then appending keeps exactly one, as in "sub/".
                                        zos.putNextEntry(
                                            ZipEntry(
                                                "${relative.trimEnd('/')}/"
                                            )
                                        )
                                    } else {
                                        zos.putNextEntry(ZipEntry(relative))
                                        FileInputStream(child).use { it.copyTo(zos) }
                                        zos.closeEntry()
                                    }
                                }
                            } else {
                                // When the root path differs from the listed path, the file is
                                // relativized against the same root, which normally yields just
                                // its name.
                                val relative =
                                    if (root.path == path) fileName(path) else root.relativize(
                                        nextFile.toURI()
                                    ).path
                                zos.putNextEntry(ZipEntry(relative))
                                FileInputStream(nextFile).use { it.copyTo(zos) }
                                zos.closeEntry()
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any failure while writing entries becomes false rather than an exception.
                    return false
                }
            }
            return true
        }
    }
}
