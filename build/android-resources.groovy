// Unpacks the project's AARs and runs Debian's aapt over the app's and the libraries' resources.
// Classes go where kotlinc, javac and surefire see them (target/classes, or target/test-classes for
// test-scoped AARs); R sources go to target/generated-sources/r and the resource apk to
// target/resources.ap_, which Robolectric reads through com/android/tools/test_config.properties.
import java.util.zip.ZipFile

def base = project.basedir
def target = new File(project.build.directory)
def aars = new File(target, 'aars')
def unzip = { File zip, File dest, Closure filter ->
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            if (e.directory || !filter(e.name)) return
            def out = new File(dest, e.name)
            out.parentFile.mkdirs()
            out.withOutputStream { os -> os << z.getInputStream(e) }
        }
    }
}

def resDirs = []
def packages = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(aars, a.artifactId)
    if (!dir.exists()) {
        unzip(a.file, dir) { true }
        fixResources(new File(dir, 'res'))
    }
    def classesDir = new File(target, a.scope == 'test' ? 'test-classes' : 'classes')
    def jars = [new File(dir, 'classes.jar')] + (new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: [])
    jars.findAll { it.exists() }.each { jar -> unzip(jar, classesDir) { it != 'META-INF/MANIFEST.MF' } }
    if (new File(dir, 'res').exists()) resDirs << new File(dir, 'res')
    def pkg = (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)
    if (pkg.find()) packages << pkg.group(1)
}

def rDir = new File(target, 'generated-sources/r')
rDir.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', new File(base, 'src/main/AndroidManifest.xml').path,
           '-I', project.properties['framework.res'],
           '-S', new File(base, 'src/main/res').path]
resDirs.each { cmd += ['-S', it.path] }
cmd += ['-J', rDir.path, '-F', new File(target, 'resources.ap_').path, '--extra-packages', packages.unique().join(':')]
def proc = cmd.execute()
def err = new StringBuilder()
proc.consumeProcessOutput(err, err)
if (proc.waitFor() != 0) throw new IllegalStateException("aapt failed:\n" + err)

def config = new File(target, 'test-classes/com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = """android_merged_manifest=${new File(base, 'src/main/AndroidManifest.xml').absolutePath}
android_merged_assets=${new File(base, 'src/main/assets').absolutePath}
android_resource_apk=${new File(target, 'resources.ap_').absolutePath}
android_custom_package=com.fenroza.manyversaries
"""

// aapt 1 rejects three forms that newer library resources use: <id> tags in values files,
// format= on android: attributes inside styleables, and inline <aapt:attr> resources.
def fixResources(File res) {
    if (!res.exists()) return
    res.eachFileRecurse { f ->
        if (!f.name.endsWith('.xml')) return
        def text = f.text
        def fixed = text
        if (f.parentFile.name.startsWith('values')) {
            fixed = fixed.replaceAll(/<id name=("[^"]+")\s*\/>/, '<item type="id" name=$1/>')
                         .replaceAll(/<id name=("[^"]+")>\s*<\/id>/, '<item type="id" name=$1/>')
                         .replaceAll(/(<attr name="android:[^"]+")\s+format="[^"]*"/, '$1')
                         .replaceAll(/<attr format="[^"]*"\s+(name="android:[^"]+")/, '<attr $1')
        }
        int n = 0
        def inline = ~/(?s)<aapt:attr name="([^"]+)">((?:(?!<aapt:attr).)*?)<\/aapt:attr>/
        def m = inline.matcher(fixed)
        while (m.find()) {
            def body = m.group(2).trim()
            def root = (body =~ /<(\w+)/)[0][1]
            def type = root == 'vector' ? 'drawable' : (root in ['objectAnimator', 'set', 'animator'] ? 'animator' : 'interpolator')
            def name = f.name.replace('.xml', '') + '_inline_' + (n++)
            def out = new File(res, type + '/' + name + '.xml')
            out.parentFile.mkdirs()
            if (!body.contains('xmlns:android')) body = body.replaceFirst(/<(\w+)/, '<$1 xmlns:android="http://schemas.android.com/apk/res/android"')
            out.text = '<?xml version="1.0" encoding="utf-8"?>\n' + body
            // the attribute goes onto the parent element, whose start tag ends just before the inline resource
            def before = fixed.substring(0, m.start())
            def close = before.lastIndexOf('>')
            before = before.substring(0, close) + " ${m.group(1)}=\"@${type}/${name}\"" + before.substring(close)
            fixed = before + fixed.substring(m.end())
            m = inline.matcher(fixed)
        }
        if (fixed != text) f.text = fixed
    }
}
